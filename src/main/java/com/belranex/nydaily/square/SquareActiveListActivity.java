/*
 * Loads the whole activity list in one request with no paging, and shows an empty-state label when
 * nothing comes back or the request fails. onCreate turns off load-more, sets up the list and
 * fetches once, and pull-to-refresh repeats the same request. The success and error callbacks both
 * stop the refresh indicator before they update the list or the label.
 */
package com.belranex.nydaily.square;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.belranex.nydaily.App;
import com.belranex.nydaily.R;
import com.belranex.nydaily.adapter.SquareActiveListAdapter;
import com.belranex.nydaily.requestbean.GetActivityListReq;
import com.belranex.nydaily.responbean.BaseBeanRsp;
import com.belranex.nydaily.responbean.GetActivityListRsp;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

/**
 * 活动列表（投票、报名、调查、活动）：get.activity.list → SquareActiveListAdapter。
 */
public class SquareActiveListActivity extends Activity implements View.OnClickListener {
    private XRecyclerView recyclerview;
    private SquareActiveListAdapter mAdapter;
    private TextView empty;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_square_active_list);
        ((TextView) findViewById(R.id.topTitle)).setText("活动");
        findViewById(R.id.back).setOnClickListener(this);
        empty = findViewById(R.id.empty);
        recyclerview = findViewById(R.id.recyclerview);
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        // Each request returns the full list, so load-more is turned off, and onLoadMore only ends
        // the loading state if it fires anyway.
        recyclerview.setLoadingMoreEnabled(false);
        mAdapter = new SquareActiveListAdapter();
        recyclerview.setAdapter(mAdapter);
        recyclerview.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                getData();
            }

            @Override
            public void onLoadMore() {
                recyclerview.noMoreLoading();
            }
        });
        getData();
    }

    void getData() {
        App.getInstance().requestJsonData(new GetActivityListReq(), new Response.Listener<BaseBeanRsp<GetActivityListRsp>>() {
            @Override
            public void onResponse(BaseBeanRsp<GetActivityListRsp> response) {
                recyclerview.refreshComplete();
                if (response.verification && response.data != null)
                    mAdapter.notifyData(response.data, 1);
                // Checked after the update, so a failed verification on an already filled list
                // keeps the label hidden, while an empty list shows it.
                empty.setVisibility(mAdapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                recyclerview.refreshComplete();
                // The label's text is never reset, so a later successful but empty response shows
                // this error text again.
                empty.setText("网络连接出错");
                empty.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public void onClick(View v) {
        finish();
    }
}
