package com.belranex.nydaily.mall;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.belranex.nydaily.App;
import com.belranex.nydaily.R;
import com.belranex.nydaily.adapter.MallListAdapter;
import com.belranex.nydaily.requestbean.BeanGetOnlineGoodsList;
import com.belranex.nydaily.responbean.BaseBeanRsp;
import com.belranex.nydaily.responbean.GetOnlineGoodsList;
import com.belranex.nydaily.tools.AdreadAddUtils;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

/**
 * 商城商品列表 / 搜索：extra "ClassifyType"(分类 id)、"isfromsearch"、"fromwhere"、"isAdReadAdd"。
 * 商城 get.goods.list（classid、searchkey），分页；点击进入 GoodsDetailsActivity。
 */
public class MallSearchActivity extends Activity implements View.OnClickListener {
    private EditText key;
    private TextView empty;
    private XRecyclerView recyclerview;
    private MallListAdapter mAdapter;
    private int pageIndex = 1;
    private int classid;
    private String searchkey = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_search);
        if (getIntent().getBooleanExtra("isAdReadAdd", false) && App.getInstance().isLogin())
            new AdreadAddUtils(this).setAddreadAdd();
        classid = getIntent().getIntExtra("ClassifyType", 0);
        boolean isfromsearch = getIntent().getBooleanExtra("isfromsearch", true);
        findViewById(R.id.back).setOnClickListener(this);
        findViewById(R.id.search).setOnClickListener(this);
        key = (EditText) findViewById(R.id.key);
        key.setHint("搜索商品");
        empty = (TextView) findViewById(R.id.empty);
        empty.setText("暂无商品");
        recyclerview = (XRecyclerView) findViewById(R.id.recyclerview);
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new MallListAdapter();
        recyclerview.setAdapter(mAdapter);
        recyclerview.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                pageIndex = 1;
                getData();
            }

            @Override
            public void onLoadMore() {
                if (mAdapter.getItemCount() % 20 == 0 && mAdapter.getItemCount() > 0) {
                    pageIndex++;
                    getData();
                } else {
                    recyclerview.noMoreLoading();
                }
            }
        });
        if (!isfromsearch || classid != 0)
            getData();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.back) {
            finish();
        } else if (v.getId() == R.id.search) {
            searchkey = key.getText().toString().trim();
            if (TextUtils.isEmpty(searchkey)) {
                Toast.makeText(this, "请输入关键字", Toast.LENGTH_SHORT).show();
                return;
            }
            pageIndex = 1;
            getData();
        }
    }

    void getData() {
        BeanGetOnlineGoodsList req = new BeanGetOnlineGoodsList();
        req.siteid = 10004;
        req.classid = classid == 0 ? "" : Integer.valueOf(classid);
        req.searchkey = searchkey;
        req.place = "";
        req.ordertype = 0;
        req.goodstype = "";
        req.pageindex = pageIndex;
        req.pagesize = 20;
        req.picwidth = 360;
        req.picheight = 360;
        App.getInstance().requestOnlineShopJsonData(req, new Response.Listener<BaseBeanRsp<GetOnlineGoodsList>>() {
            @Override
            public void onResponse(BaseBeanRsp<GetOnlineGoodsList> response) {
                if (pageIndex == 1)
                    recyclerview.refreshComplete();
                else
                    recyclerview.loadMoreComplete();
                if (response.verification && response.data != null)
                    mAdapter.notifyData(response.data, pageIndex, MallListAdapter.TYPE_NORMAL);
                empty.setVisibility(mAdapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                recyclerview.refreshComplete();
                recyclerview.loadMoreComplete();
                Toast.makeText(MallSearchActivity.this, "网络连接出错", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
