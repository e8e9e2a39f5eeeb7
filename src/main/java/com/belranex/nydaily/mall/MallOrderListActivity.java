package com.belranex.nydaily.mall;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.belranex.nydaily.App;
import com.belranex.nydaily.R;
import com.belranex.nydaily.requestbean.GetOnlineshopMyorderlistReq;
import com.belranex.nydaily.responbean.BaseBeanRsp;
import com.belranex.nydaily.responbean.GetOnlineshopMyorderlist;

import java.util.ArrayList;
import java.util.List;

/**
 * 商城订单（nyrb://mall/productorder，ordertype 1）；拼团订单见 Collage（nyrb://mall/collageorder，ordertype 2）。
 * 商城 get.onlineshop.myorderlist。
 */
public class MallOrderListActivity extends Activity implements View.OnClickListener {
    public static class Collage extends MallOrderListActivity {
    }

    private List<GetOnlineshopMyorderlist> list = new ArrayList<GetOnlineshopMyorderlist>();
    private ListAdapter adapter;
    private TextView empty;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shake_list);
        boolean collage = this instanceof Collage;
        ((TextView) findViewById(R.id.topTitle)).setText(collage ? "拼团订单" : "商城订单");
        findViewById(R.id.back).setOnClickListener(this);
        empty = (TextView) findViewById(R.id.empty);
        empty.setText("暂无订单");
        adapter = new ListAdapter();
        ((ListView) findViewById(R.id.listView)).setAdapter(adapter);
        if (!App.getInstance().isLogin()) {
            empty.setText("未登录！");
            return;
        }
        GetOnlineshopMyorderlistReq req = new GetOnlineshopMyorderlistReq();
        req.userid = App.getInstance().getUser_2().userid;
        req.orderstate = "";
        req.ordertype = collage ? 2 : 1;
        req.pageIndex = 1;
        req.pageSize = 50;
        App.getInstance().requestOnlineShopJsonData(req, new Response.Listener<BaseBeanRsp<GetOnlineshopMyorderlist>>() {
            @Override
            public void onResponse(BaseBeanRsp<GetOnlineshopMyorderlist> response) {
                if (response.verification && response.data != null)
                    list = response.data;
                adapter.notifyDataSetChanged();
                empty.setVisibility(list.size() == 0 ? View.VISIBLE : View.GONE);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                empty.setText("网络连接出错");
            }
        });
    }

    @Override
    public void onClick(View v) {
        finish();
    }

    class ListAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null)
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_mall_ticket_item, parent, false);
            GetOnlineshopMyorderlist bean = list.get(position);
            ((TextView) convertView.findViewById(R.id.name)).setText(bean.goodsname + " 等" + bean.goodsnum + "件");
            ((TextView) convertView.findViewById(R.id.price)).setText("¥" + bean.totalprice);
            ((TextView) convertView.findViewById(R.id.condition)).setText(bean.statename);
            ((TextView) convertView.findViewById(R.id.validperiod)).setText("订单号：" + bean.ordersid + "  " + bean.addtime);
            return convertView;
        }
    }
}
