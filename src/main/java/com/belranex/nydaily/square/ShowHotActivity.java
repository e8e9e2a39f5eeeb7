/*
 * Lists hot topics in a pull-to-refresh, load-more recycler view, 20 per page. pageIndex is shared
 * by getData, the loading listener and the response listener. Refresh resets it to 1 and load-more
 * increments it. The response uses it to choose which loading indicator to stop and to tell the
 * adapter which page the data belongs to. The isResult flag from the intent is passed to the
 * adapter unchanged.
 */
package com.belranex.nydaily.square;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import com.android.volley.Response;
import com.headerfooter.songhang.library.SmartRecyclerAdapter;
import com.belranex.nydaily.App;
import com.belranex.nydaily.R;
import com.belranex.nydaily.adapter.ShowHotAdapter;
import com.belranex.nydaily.requestbean.GetInteractTopiclistReq;
import com.belranex.nydaily.responbean.BaseBeanRsp;
import com.belranex.nydaily.responbean.GetInteractTopiclistRsp;
import com.belranex.nydaily.view.RecycleViewDivider;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.zhy.autolayout.AutoLayoutActivity;

/**
 * Functions:热门话题列表
 */
public class ShowHotActivity extends AutoLayoutActivity implements View.OnClickListener {
    private XRecyclerView recyclerview;
    private ShowHotAdapter mAdapter;
    private boolean isResult;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_hot);
        isResult = getIntent().getBooleanExtra(ShowPublishActivity.ISRESULT, false);

        TextView back = findViewById(R.id.back);
        TextView topTitle = findViewById(R.id.topTitle);
        back.setOnClickListener(this);
        topTitle.setText("热门话题");

        recyclerview = findViewById(R.id.hotrecyclerview);
        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerview.setLayoutManager(manager);
        recyclerview.setRefreshProgressStyle(22);
        recyclerview.setLoadingMoreProgressStyle(7);

        //设置下拉刷新箭头
        recyclerview.setArrowImageView(R.drawable.iconfont_downgrey);

        //设置间隔
        RecycleViewDivider divider = new RecycleViewDivider(this, LinearLayoutManager.HORIZONTAL, 1, 0xfff4f4f4);
        recyclerview.addItemDecoration(divider);

        recyclerview.setLoadingListener(new XRecyclerViewLoadingListener());
        mAdapter = new ShowHotAdapter(this, isResult);
        SmartRecyclerAdapter smartRecyclerAdapter = new SmartRecyclerAdapter(mAdapter);
        recyclerview.setAdapter(smartRecyclerAdapter);
        getData();
    }

    /**
     * Holds the page number of the latest request; it starts at 1 and both listeners read and
     * change it.
     */
    int pageIndex = 1;

    private void getData() {
        GetInteractTopiclistReq req = new GetInteractTopiclistReq();
        req.pageSize = 20;
        req.pageIndex = pageIndex;
        App.getInstance().requestJsonData(req, new topiclistDate(), null);
    }

    private class XRecyclerViewLoadingListener implements XRecyclerView.LoadingListener {

        @Override
        public void onRefresh() {
            // Going back to page 1 makes the response listener stop the refresh indicator and hand
            // the adapter a first page.
            pageIndex = 1;
            getData();
        }

        @Override
        public void onLoadMore() {
            // A count that is a multiple of 20 means the last page came back full, so another page
            // may exist. With 40 items, pageIndex goes from 2 to 3 and page 3 is requested. With
            // 35 items, no request is made. At 0 items the test also passes, so page 2 is
            // requested.
            if (mAdapter.getItemCount() % 20 == 0) {
                pageIndex++;
                getData();
            } else {
                // A short last page means there is nothing more, so the footer switches to its
                // no-more state and no request is sent.
                recyclerview.noMoreLoading();
            }
        }

    }


    private class topiclistDate implements Response.Listener<BaseBeanRsp<GetInteractTopiclistRsp>> {

        @Override
        public void onResponse(BaseBeanRsp<GetInteractTopiclistRsp> response) {
            // pageIndex 1 means this answers the first load or a refresh, so the refresh indicator
            // stops; any other page stops the load-more indicator. Both are stopped before
            // verification is checked, so a failed response still ends the spinner.
            if (pageIndex == 1) {
                recyclerview.refreshComplete();
            }
            if (pageIndex != 1) {
                recyclerview.loadMoreComplete();
            }
            if (response.verification) {
                if (response.data.size() > 0) {
                    // pageIndex lets the adapter tell a first page from an appended one; an empty
                    // page leaves the list unchanged.
                    mAdapter.notifyData(response.data, pageIndex);
                }
            }

        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back://返回
                finish();
                break;
        }

    }
}
