/*
 * Shows a paged list of videos, filling it first from a locally cached copy of page one and then
 * from the server. After the list is set up, sqliteAsync reads the cache and either shows it or
 * calls getData. getData requests the page in pageIndex, and dataListener or errorListener applies
 * the result and ends the refresh or load-more indicator. pageIndex is shared by all of these:
 * pull-to-refresh and retry reset it to 1, load-more raises it, and a failed load-more lowers it
 * again. Each successful page-one response is written back to the cache for the next start.
 */
package com.belranex.nydaily.news;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.belranex.nydaily.App;
import com.belranex.nydaily.BaseConstant;
import com.belranex.nydaily.R;
import com.belranex.nydaily.adapter.NewsVideoListAdapter;
import com.belranex.nydaily.base.BaseFragment;
import com.belranex.nydaily.multiStateLayout.MultiStateView;
import com.belranex.nydaily.requestbean.GetVideoListReq;
import com.belranex.nydaily.responbean.BaseBeanRsp;
import com.belranex.nydaily.responbean.GetNextcolumnListRsp;
import com.belranex.nydaily.responbean.GetVideoListRsp;
import com.belranex.nydaily.tools.CDUtil;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.List;

public class NewsVideoListFragment extends BaseFragment {

    /**
     * Page to request next. The value 1 means a refresh, and every callback uses it to choose
     * between refresh and load-more handling.
     */
    int pageIndex = 1;

    private XRecyclerView recyclerview;

    private MultiStateView mMultiStateView;

    NewsVideoListAdapter adapter;

    GetNextcolumnListRsp rsp;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        rsp = (GetNextcolumnListRsp) getArguments().getSerializable(BaseConstant.BEAN);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_news_picture_list, container, false);

        mMultiStateView = view.findViewById(R.id.mMultiStateView);

        mMultiStateView.getView(MultiStateView.VIEW_STATE_ERROR).findViewById(R.id.retry).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mMultiStateView.setViewState(MultiStateView.VIEW_STATE_LOADING);
                // Retry always starts over from the first page, so a failed load-more is not
                // retried here.
                pageIndex = 1;
                getData();
            }
        });

        recyclerview = view.findViewById(R.id.recyclerview);

        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mMultiStateView.setViewState(MultiStateView.VIEW_STATE_LOADING);

        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerview.setLayoutManager(layoutManager);
        recyclerview.setRefreshProgressStyle(21);
        recyclerview.setLoadingMoreProgressStyle(17);
        recyclerview.setArrowImageView(R.drawable.iconfont_downgrey);
        adapter = new NewsVideoListAdapter();
        recyclerview.setAdapter(adapter);
        recyclerview.setLoadingListener(new XRecyclerViewLoadingListener());
        // Reads the cache off the main thread. The first network request is made from its
        // onPostExecute only when the cache is empty.
        new sqliteAsync().execute();

    }

    /**
     * Asks for 20 videos of page pageIndex. The 20 must match the divisor in onLoadMore, which
     * treats a full page as a sign that more may follow.
     */
    void getData() {
        GetVideoListReq req = new GetVideoListReq();
        req.videoType = 1;
        req.pageSize = 20;
        req.pageIndex = pageIndex;
        App.getInstance().requestJsonData(req, new dataListener(), new errorListener());
    }

    class dataListener implements Response.Listener<BaseBeanRsp<GetVideoListRsp>> {

        @Override
        public void onResponse(BaseBeanRsp<GetVideoListRsp> response) {
            if (response.verification) {
                // Only page one is cached, so the cache holds the newest first page rather than
                // all rows loaded so far.
                if (pageIndex == 1) {
                    new saveDataAsync(response.data).execute();
                }
                if (mMultiStateView == null) {
                    Toast.makeText(activity, "null===========>", Toast.LENGTH_SHORT).show();
                } else {
                    // The empty view appears only for an empty first page; an empty later page
                    // keeps the loaded rows visible.
                    mMultiStateView.setViewState((response.data.size() == 0 && pageIndex == 1) ? MultiStateView.VIEW_STATE_EMPTY : MultiStateView.VIEW_STATE_CONTENT);
                }
                adapter.notifyData(response.data, pageIndex);
                if (pageIndex == 1) {
                    recyclerview.refreshComplete();
                }
                if (pageIndex != 1) {
                    recyclerview.loadMoreComplete();
                }
            } else {
                // A failed verification keeps any rows already shown and shows the error view only
                // when nothing has loaded. It stops the running indicator, and a failed load-more
                // gives its page back.
                mMultiStateView.setViewState(adapter.getItemCount() == 0 ? MultiStateView.VIEW_STATE_ERROR : MultiStateView.VIEW_STATE_CONTENT);
                if (pageIndex == 1) {
                    recyclerview.refreshComplete();
                }
                if (pageIndex != 1) {
                    recyclerview.loadMoreComplete();
                    pageIndex--;
                }
            }
        }
    }

    class errorListener implements Response.ErrorListener {

        @Override
        public void onErrorResponse(VolleyError error) {
            // Network failures are treated like a failed verification: rows already shown stay,
            // and a failed load-more drops pageIndex back, e.g. from 3 to 2, so the next load-more
            // asks for page 3 again.
            mMultiStateView.setViewState(adapter.getItemCount() == 0 ? MultiStateView.VIEW_STATE_ERROR : MultiStateView.VIEW_STATE_CONTENT);
            if (pageIndex == 1) {
                recyclerview.refreshComplete();
            }
            if (pageIndex != 1) {
                recyclerview.loadMoreComplete();
                pageIndex--;
            }
        }
    }

    /**
     * Key under which CDUtil reads and saves the cached first page.
     */
    private String VIDEOLIST_DATA = "videolist";

    private class sqliteAsync extends AsyncTask<String, Integer, String> {

        /**
         * Filled in the background and read in onPostExecute, which runs on the main thread after
         * doInBackground returns.
         */
        List<GetVideoListRsp> listRsps = null;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... params) {
            listRsps = (List<GetVideoListRsp>) CDUtil.readObject(VIDEOLIST_DATA);
            return null;
        }

        @Override
        protected void onPostExecute(String s) {

            // A missing or empty cache goes straight to the network. Otherwise the cached rows are
            // shown as page 1 and the list is put into its refreshing state.
            if (listRsps == null || listRsps.size() == 0) {
                mMultiStateView.setViewState(MultiStateView.VIEW_STATE_LOADING);
                pageIndex = 1;
                getData();
            } else {
                adapter.notifyData(listRsps, 1);
                mMultiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
                recyclerview.setRefreshing(true);
            }
        }
    }

    private class saveDataAsync extends AsyncTask<String, Integer, String> {

        /**
         * The response list is kept by reference and written on a background thread.
         */
        List<GetVideoListRsp> list;

        saveDataAsync(List<GetVideoListRsp> list) {
            this.list = list;
        }

        @Override
        protected String doInBackground(String... params) {
            CDUtil.saveObject(list, VIDEOLIST_DATA);
            return null;
        }
    }

    /**
     * 加载
     */
    class XRecyclerViewLoadingListener implements XRecyclerView.LoadingListener {

        @Override
        public void onRefresh() {
            pageIndex = 1;
            getData();
            // Clears the no-more flag set by onLoadMore, so loading more works again after a
            // refresh.
            recyclerview.setIsnomore(false);
        }

        @Override
        public void onLoadMore() {
            // A row count that is a multiple of the page size means the last page was full. With
            // 40 rows, page 3 is requested; with 35, the list is marked as having no more. An
            // empty list also passes, since 0 % 20 is 0.
            if (adapter.getItemCount() % 20 == 0) {
                pageIndex++;
                getData();
            } else {
                recyclerview.noMoreLoading();
            }
        }
    }
}
