/*
 * Shows a paged list of live items. onCreate wires the back and retry buttons and the
 * XRecyclerView, fills the list from a locally saved copy if there is one, then requests page 1.
 * Every request goes through getData, which reads the shared pageIndex. The refresh, load-more and
 * retry handlers set pageIndex before calling getData, and the data and error listeners read it to
 * tell the first page from a later one. When a later page fails or comes back empty, the listeners
 * step pageIndex back, so the next load-more asks for the same page again.
 */
package com.belranex.nydaily.square;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.view.View;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.headerfooter.songhang.library.SmartRecyclerAdapter;
import com.belranex.nydaily.App;
import com.belranex.nydaily.R;
import com.belranex.nydaily.adapter.LiveListAdapter;
import com.belranex.nydaily.multiStateLayout.MultiStateView;
import com.belranex.nydaily.network.GetData;
import com.belranex.nydaily.requestbean.GetLiveOnlineReq;
import com.belranex.nydaily.responbean.BaseBeanRsp;
import com.belranex.nydaily.responbean.GetLiveOnlineRsp;
import com.belranex.nydaily.tools.AdreadAddUtils;
import com.belranex.nydaily.tools.CDUtil;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.zhy.autolayout.AutoLayoutActivity;

import java.util.ArrayList;

/******
 * 直播
 *
 */
public class SquareLivelistActivity extends AutoLayoutActivity implements View.OnClickListener {
    private MultiStateView mMultiStateView;
    private XRecyclerView recyclerview;
    private LiveListAdapter mAdapter;
    /**
     * Page number of the latest request, starting at 1; getData and both listeners read it, so
     * callers must set it before calling getData.
     */
    int pageIndex = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_square_livelist);
        // A read is recorded through AdreadAddUtils only when this extra is true and the user is
        // logged in; otherwise nothing is sent.
        boolean isAddread = this.getIntent().getBooleanExtra("isAdReadAdd", false);//获取添加新闻阅读量的标识
        if (isAddread) {
            if (App.getInstance().isLogin()) {
                AdreadAddUtils addUtils = new AdreadAddUtils(this);
                addUtils.setAddreadAdd();
            }
        }
        TextView topTitle = findViewById(R.id.topTitle);
        TextView back = findViewById(R.id.back);
        topTitle.setText("直播");
        back.setOnClickListener(this);
        mMultiStateView = findViewById(R.id.mMultiStateView);
        recyclerview = findViewById(R.id.recyclerview);
        mMultiStateView.setViewState(MultiStateView.VIEW_STATE_LOADING);
        // Retry starts over from page 1 and shows the loading view again before requesting.
        mMultiStateView.getView(MultiStateView.VIEW_STATE_ERROR).findViewById(R.id.retry).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mMultiStateView.setViewState(MultiStateView.VIEW_STATE_LOADING);
                pageIndex = 1;
                getData();
            }
        });
        recyclerview.setLayoutManager(new LinearLayoutManager(this, OrientationHelper.VERTICAL, false));
        // progress indicator styles for pull-to-refresh and load-more
        recyclerview.setRefreshProgressStyle(21);
        recyclerview.setLoadingMoreProgressStyle(25);
        recyclerview.setArrowImageView(R.drawable.iconfont_downgrey);
        recyclerview.setLoadingListener(new XRecyclerViewLoadingListener());
        mAdapter = new LiveListAdapter();
        SmartRecyclerAdapter smartRecyclerAdapter = new SmartRecyclerAdapter(mAdapter);
        recyclerview.setAdapter(smartRecyclerAdapter);

        // Fills the list before the network answers. dataListener writes the same key, so this
        // copy is whichever non-empty page arrived last, and it is handed to the adapter as page
        // 1.
        ArrayList<GetLiveOnlineRsp> LiveList = (ArrayList<GetLiveOnlineRsp>) CDUtil.readObject(GetData.GetLiveOnline + "Live");
        if (LiveList != null) {
            mAdapter.notifyData(LiveList, pageIndex);
        }

        getData();
    }

    private void getData() {
        GetLiveOnlineReq mRequest = new GetLiveOnlineReq();
        mRequest.pageIndex = pageIndex;
        // The page size of 20 must match the modulus in onLoadMore, which uses it to decide
        // whether another page may exist.
        mRequest.pageSize = 20;
        App.getInstance().requestJsonData(mRequest, new dataListener(), new errListener());
    }

    @Override
    public void onClick(View v) {
        finish();
    }

    class XRecyclerViewLoadingListener implements XRecyclerView.LoadingListener {

        @Override
        public void onRefresh() {
            pageIndex = 1;
            getData();
            // Clears the no-more state set by noMoreLoading, so load-more works again after a
            // refresh.
            recyclerview.setIsnomore(false);
        }

        @Override
        public void onLoadMore() {
            // A count that is a multiple of 20 is taken to mean the last page was full: 40 items
            // requests page 3, while 35 items stops loading more. An empty adapter (0 items) also
            // passes and requests the next page.
            if (mAdapter.getItemCount() % 20 == 0) {
                // The net effect is that pageIndex goes up by one.
                pageIndex = ++pageIndex;
                getData();
            } else {
                recyclerview.noMoreLoading();
            }
        }
    }

    private class errListener implements Response.ErrorListener {
        @Override
        public void onErrorResponse(VolleyError error) {
            // A failed refresh shows the error view; a failed load-more keeps the list and asks
            // the same page again next time.
            if (pageIndex == 1) {
                recyclerview.refreshComplete();
                mMultiStateView.setViewState(MultiStateView.VIEW_STATE_ERROR);
            } else {
                pageIndex--;
                recyclerview.loadMoreComplete();
            }
        }
    }

    private class dataListener implements Response.Listener<BaseBeanRsp<GetLiveOnlineRsp>> {
        @Override
        public void onResponse(BaseBeanRsp<GetLiveOnlineRsp> response) {
            // Stops whichever indicator matches the page that was requested, before the response
            // is checked, so the spinner stops even when the page has no items.
            if (pageIndex == 1) {
                recyclerview.refreshComplete();
            }
            if (pageIndex != 1) {
                recyclerview.loadMoreComplete();
            }
            if (response.verification && response.data.size() > 0) {
                // A verified, non-empty page overwrites the cache key that onCreate reads, then
                // goes to the adapter together with its page number.
                CDUtil.saveObject(response.data, GetData.GetLiveOnline + "Live");
                mAdapter.notifyData(response.data, pageIndex);
                mMultiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
            } else {
                // An empty or unverified response keeps whatever the adapter already shows,
                // including cached data; a later page is asked again next time.
                mMultiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
                if (pageIndex != 1) {
                    pageIndex--;
                }
            }
        }
    }
}
