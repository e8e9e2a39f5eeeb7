/*
 * Shows the first page of the online shop's goods list. onCreate attaches an empty MallListAdapter
 * to a vertical RecyclerView and then sends one unfiltered list request. A verified reply fills
 * the adapter as page 1, and a network failure only shows a toast.
 */
package com.belranex.nydaily.mall;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.belranex.nydaily.App;
import com.belranex.nydaily.R;
import com.belranex.nydaily.adapter.MallListAdapter;
import com.belranex.nydaily.requestbean.BeanGetOnlineGoodsList;
import com.belranex.nydaily.responbean.BaseBeanRsp;
import com.belranex.nydaily.responbean.GetOnlineGoodsList;

/**
 * 线上商城：商城 get.goods.list 商品列表，点击进入 GoodsDetailsActivity。
 * 结果码始终为 3，MainActivity 据此恢复上一个 Tab。
 */
public class MallActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mall);
        // Set before any request is sent, so this result holds however and whenever the activity
        // is finished, even while the list is still loading.
        setResult(3);
        RecyclerView recyclerview = findViewById(R.id.recyclerview);
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        final MallListAdapter mAdapter = new MallListAdapter();
        recyclerview.setAdapter(mAdapter);
        BeanGetOnlineGoodsList req = new BeanGetOnlineGoodsList();
        // Empty strings and ordertype 0 apply no filter, and only page 1 of 20 items with 360×360
        // pictures is asked for. Nothing in this class requests a later page.
        req.classid = "";
        req.searchkey = "";
        req.place = "";
        req.ordertype = 0;
        req.goodstype = "";
        req.pageindex = 1;
        req.pagesize = 20;
        req.picwidth = 360;
        req.picheight = 360;
        App.getInstance().requestOnlineShopJsonData(req, new Response.Listener<BaseBeanRsp<GetOnlineGoodsList>>() {
            @Override
            public void onResponse(BaseBeanRsp<GetOnlineGoodsList> response) {
                // An unverified reply or one with null data is dropped silently and the list stays
                // empty. Otherwise the rows are handed over as page 1.
                if (response.verification && response.data != null)
                    mAdapter.notifyData(response.data, 1, MallListAdapter.TYPE_NORMAL);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Nothing is retried after a failure; only the toast reports it.
                Toast.makeText(MallActivity.this, "网络连接出错", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
