/*
 * Confirmation screen shown after joining or paying. It reads the order details from the Intent,
 * titles the screen by type, and shows a short goods list from place 3, two items per request.
 * Right after starting the goods request, onCreate calls ActivityManger.finishAllActivity to clear
 * earlier pages. The goods reply either replaces or extends goodsAll, depending on pageIndex, and
 * the result is passed to the adapter.
 */
package com.belranex.nydaily.mine;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.android.volley.Response;
import com.belranex.nydaily.App;
import com.belranex.nydaily.R;
import com.belranex.nydaily.adapter.GoodsAdapter;
import com.belranex.nydaily.requestbean.GetGoodsListReq;
import com.belranex.nydaily.responbean.BaseBeanRsp;
import com.belranex.nydaily.responbean.GetGoodsListRsp;
import com.belranex.nydaily.tools.ActivityManger;
import com.belranex.nydaily.view.NoScrollListView;

import java.util.ArrayList;
import java.util.List;

public class PaymentSuccessActivity extends Activity implements View.OnClickListener {

    /**
     * Two goods per request.
     */
    int pageSize = 2;
    /**
     * The listener reads this field, not getData's parameter. The class never changes it from 1.
     */
    int pageIndex = 1;
    GoodsAdapter adapter;
    List<GetGoodsListRsp> goodsAll = new ArrayList<>();
    int type, goodid;
    String orderId, counts, productName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_success);

        // A type of 1 labels the screen as joined. Any other value labels it as paid, including
        // the default 0 used when the extra is missing.
        type = getIntent().getIntExtra("type", 0);
        goodid = getIntent().getIntExtra("goodid", 0);
        orderId = getIntent().getStringExtra("orderId");
        counts = getIntent().getStringExtra("counts");
        productName = getIntent().getStringExtra("productName");
        TextView title = findViewById(R.id.title);
        TextView back = findViewById(R.id.back);
        NoScrollListView listView = findViewById(R.id.listView);
        TextView shopping = findViewById(R.id.shopping);
        TextView vieworders = findViewById(R.id.vieworders);
        TextView num = findViewById(R.id.num);
        TextView product = findViewById(R.id.product);
        TextView intro = findViewById(R.id.intro);

        back.setOnClickListener(this);
        vieworders.setOnClickListener(this);
        shopping.setOnClickListener(this);

        // 判断1参加成功 2支付成功
        if (type == 1) {
            title.setText("参与成功");
            intro.setText("恭喜你，参与成功！");
        } else {
            title.setText("支付成功");
        }

        product.setText(productName);
        // The order id is shown in the num view.
        num.setText(orderId);

        adapter = new GoodsAdapter();
        listView.setAdapter(adapter);

        // The request is started before earlier pages are cleared. Its reply is handled by
        // goodsListListener on this activity.
        getData(1);
        ActivityManger.finishAllActivity();// 支付成功清除所有页面
    }

    private void getData(int pageIndex) {
        GetGoodsListReq goodsList = new GetGoodsListReq();
        goodsList.pageSize = pageSize;
        goodsList.pageIndex = pageIndex;
        goodsList.place = 3;
        App.getInstance().requestJsonData(goodsList, new goodsListListener(), null);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Back also clears the tracked activities before closing. Shopping and vieworders only
            // close this screen.
            case R.id.back:
                ActivityManger.finishAllActivity();
                finish();
                break;
            case R.id.shopping:
                finish();
                break;
            case R.id.vieworders:
                finish();
                break;
        }
    }

    private class goodsListListener implements Response.Listener<BaseBeanRsp<GetGoodsListRsp>> {
        @Override
        public void onResponse(BaseBeanRsp<GetGoodsListRsp> response) {
            if (response.verification) {
                // Since the field stays 1, each verified reply replaces goodsAll with the reply's
                // own list.
                if (pageIndex == 1) {
                    goodsAll = response.data;
                } else {
                    goodsAll.addAll(response.data);
                }
                // The whole list is passed to the adapter each time, not just the newest page.
                adapter.addData(goodsAll);
            }
        }
    }
}
