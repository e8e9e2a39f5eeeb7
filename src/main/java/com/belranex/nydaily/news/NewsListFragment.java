/*
 * Shows one column's news list inside the home pager. It is a pull-to-refresh, load-more list
 * topped by a header with a banner, and for column 8 the header also holds a search bar and pinned
 * headlines. On creation it requests ads and reads the first page cached on disk under a key built
 * from the column id. A cached page is shown with the refresh indicator running; otherwise the
 * loading layout shows and page 1 is fetched. Each fetch sends a list request, a banner request
 * and, for column 8, a pinned-items request. The list callbacks share pageIndex to tell a refresh
 * from a load-more and to step back on failure.
 */
package com.belranex.nydaily.news;

import android.annotation.TargetApi;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.headerfooter.songhang.library.SmartRecyclerAdapter;
import com.belranex.nydaily.App;
import com.belranex.nydaily.BaseConstant;
import com.belranex.nydaily.R;
import com.belranex.nydaily.adapter.BannerAdapter;
import com.belranex.nydaily.adapter.NewsListAdapter;
import com.belranex.nydaily.adapter.NewsListTopAdapter;
import com.belranex.nydaily.base.BaseFragment;
import com.belranex.nydaily.mine.SearchActivity;
import com.belranex.nydaily.multiStateLayout.MultiStateView;
import com.belranex.nydaily.network.GetData;
import com.belranex.nydaily.requestbean.GetNewsListReq;
import com.belranex.nydaily.requestbean.GetNewsPictureReq;
import com.belranex.nydaily.requestbean.GetNewsadListReq;
import com.belranex.nydaily.responbean.BaseBeanRsp;
import com.belranex.nydaily.responbean.GetNewsListRsp;
import com.belranex.nydaily.responbean.GetNewsPictureRsp;
import com.belranex.nydaily.responbean.GetNewsadListRsp;
import com.belranex.nydaily.responbean.GetNextcolumnListRsp;
import com.belranex.nydaily.slidingback.IntentUtils;
import com.belranex.nydaily.tools.CDUtil;
import com.belranex.nydaily.view.NoScrollListView;
import com.belranex.nydaily.view.RecycleViewDivider;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.jude.rollviewpager.RollPagerView;

import java.util.List;

/**
 * 新闻子列表
 */

public class NewsListFragment extends BaseFragment implements View.OnClickListener {
    private MultiStateView mMultiStateView;
    /**
     * One-based number of the last list page requested. Refresh sets it to 1, load-more raises it,
     * and a failed later page lowers it again.
     */
    int pageIndex = 1;
    private NoScrollListView newsTop;
    private NewsListTopAdapter listTopAdapter;

    private NewsListAdapter mAdapter;
    private RollPagerView mRollviewpager;
    private BannerAdapter mBannerAdapter;
    /**
     * True when the last page held fewer than 20 items, which makes load-more show the no-more
     * footer instead of requesting.
     */
    private boolean isNoData;
    private XRecyclerView recyclerview;
    /**
     * Column passed in the fragment arguments. Its mobilecolumnid chooses the request parameters
     * and whether the column-8 extras show.
     */
    GetNextcolumnListRsp rsp;
    /**
     * Cache key made of the GetNewsList constant followed by the column id, so each column keeps
     * its own cached first page.
     */
    private String NEWSLIST_DATA;

    private FrameLayout searchLayout;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment must be created with arguments holding this bean under BaseConstant.BEAN,
        // because the next line reads its id.
        rsp = (GetNextcolumnListRsp) getArguments().getSerializable(BaseConstant.BEAN);
        NEWSLIST_DATA = GetData.GetNewsList + rsp.mobilecolumnid;
    }
    
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_news_list, container, false);
        recyclerview = view.findViewById(R.id.recyclerview);
        mMultiStateView = view.findViewById(R.id.mMultiStateView);
        // Retry shows the loading layout and restarts from page 1.
        mMultiStateView.getView(MultiStateView.VIEW_STATE_ERROR).findViewById(R.id.retry).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mMultiStateView.setViewState(MultiStateView.VIEW_STATE_LOADING);
                pageIndex = 1;
                getData();
            }
        });
        return view;
    }

    @TargetApi(23)
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mMultiStateView.setViewState(MultiStateView.VIEW_STATE_LOADING);
        //创建布局管理
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerview.setLayoutManager(layoutManager);
        recyclerview.setRefreshProgressStyle(21);
        recyclerview.setLoadingMoreProgressStyle(25);
        recyclerview.setArrowImageView(R.drawable.iconfont_downgrey);

        // The header is inflated against the fragment root for its layout params but not attached.
        // The header-footer adapter adds it as the first row.
        View header = LayoutInflater.from(activity).inflate(R.layout.layout_recyclerview_header, (ViewGroup) view, false);
        searchLayout = header.findViewById(R.id.searchLayout);
        searchLayout.setOnClickListener(this);
        searchLayout.setVisibility(rsp.mobilecolumnid == 8 ? View.VISIBLE : View.GONE);
        if (rsp.mobilecolumnid == 8) recyclerview.smoothScrollBy(0, 88);

        newsTop = header.findViewById(R.id.newsTop);
        newsTop.setVisibility(rsp.mobilecolumnid == 8 ? View.VISIBLE : View.GONE);
        listTopAdapter = new NewsListTopAdapter();
        newsTop.setAdapter(listTopAdapter);

        mRollviewpager = header.findViewById(R.id.roll_view_pager);
        mBannerAdapter = new BannerAdapter();
        //设置hintview
        mRollviewpager.setHintView(null);
        mRollviewpager.setAdapter(mBannerAdapter);

        recyclerview.addItemDecoration(new RecycleViewDivider(activity,
                LinearLayoutManager.HORIZONTAL, 1, activity.getResources().getColor(R.color.line)));
        mAdapter = new NewsListAdapter();
        // Wraps the list adapter so the header occupies the first row.
        SmartRecyclerAdapter hfAdapter = new SmartRecyclerAdapter(mAdapter);
        hfAdapter.setHeaderView(header);
        recyclerview.setAdapter(hfAdapter);
        recyclerview.setLoadingListener(new XRecyclerViewLoadingListener());
        // Ads are requested once here, not on each refresh. They reach the list adapter only when
        // the reply is non-empty.
        getAdList();
        // The cache read decides how the first network fetch starts.
        new sqliteAsync().execute();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.searchLayout:
                IntentUtils.getInstance().startActivity(getActivity(), new Intent(activity, SearchActivity.class));
                break;
        }
    }

    /**
     * 获取数据
     */
    void getData() {
        GetNewsListReq getNewsListReq = new GetNewsListReq();
        // Each page asks for 20 items, and a reply shorter than that is taken as the last page.
        getNewsListReq.gallery = 2;
        getNewsListReq.pageSize = 20;
        getNewsListReq.pageIndex = pageIndex;
        // Column 8 is queried by place "103" instead of by column type.
        if (rsp.mobilecolumnid == 8) {
            getNewsListReq.place = "103";
        } else {
            getNewsListReq.coulmntype = rsp.mobilecolumnid;
        }
        App.getInstance().requestJsonData(getNewsListReq, new dataListener(), new errorListener());

        GetNewsPictureReq getNewsPictureReq = new GetNewsPictureReq();
        // Banner pictures use place 102 for column 8, and otherwise place 104 filtered by the
        // column.
        if (rsp.mobilecolumnid == 8) {
            getNewsPictureReq.place = 102;
        } else {
            getNewsPictureReq.place = 104;
            getNewsPictureReq.coulmntype = rsp.mobilecolumnid;
        }
        getNewsPictureReq.gallery = 2;
        // No error callback is given, so a failed banner request changes nothing on screen.
        App.getInstance().requestJsonData(getNewsPictureReq, new newsPictureListener(), null);

        //获取头条置顶列表数据
        if (rsp.mobilecolumnid == 8) {
            GetNewsPictureReq getNewsTopReq = new GetNewsPictureReq();
            getNewsTopReq.place = 101;
            getNewsTopReq.gallery = 2;
            // Requests three pinned items for the header list under place 101.
            getNewsTopReq.topnum = 3;
            App.getInstance().requestJsonData(getNewsTopReq, new newsTopListener(), null);
        }
    }


    void getAdList() {
        GetNewsadListReq getNewsadListReq = new GetNewsadListReq();
        getNewsadListReq.adcolumnid = rsp.mobilecolumnid;
        App.getInstance().requestJsonData(getNewsadListReq, new newsAdListener(), null);
    }

    private class saveDataAsync extends AsyncTask<String, Integer, String> {

        List<GetNewsListRsp> list;

        saveDataAsync(List<GetNewsListRsp> list) {
            this.list = list;
        }

        @Override
        protected String doInBackground(String... strings) {
            // Runs on a background thread and stores the page under this column's cache key.
            CDUtil.saveObject(list, NEWSLIST_DATA);
            return null;
        }
    }

    class newsPictureListener implements Response.Listener<BaseBeanRsp<GetNewsPictureRsp>> {

        @Override
        public void onResponse(BaseBeanRsp<GetNewsPictureRsp> rsp) {
            // An empty picture list hides the banner, and a failed verification leaves it
            // unchanged.
            if (rsp.verification) {
                if (rsp.data.size() == 0) {
                    mRollviewpager.setVisibility(View.GONE);
                } else {
                    mRollviewpager.setVisibility(View.VISIBLE);
                    mBannerAdapter.notifyData(rsp.data);
                }
            }
        }
    }

    class newsTopListener implements Response.Listener<BaseBeanRsp<GetNewsPictureRsp>> {
        @Override
        public void onResponse(BaseBeanRsp<GetNewsPictureRsp> response) {
            if (response.verification) {
                listTopAdapter.notifyData(response.data);
            }
        }
    }

    class newsAdListener implements Response.Listener<BaseBeanRsp<GetNewsadListRsp>> {

        @Override
        public void onResponse(BaseBeanRsp<GetNewsadListRsp> response) {
            if (response.verification) {
                if (response.data.size() > 0) {
                    mAdapter.notifyAd(response.data);
                }
            }
        }
    }

    class dataListener implements Response.Listener<BaseBeanRsp<GetNewsListRsp>> {

        @Override
        public void onResponse(BaseBeanRsp<GetNewsListRsp> response) {
            if (response.verification) {
                // Only page 1 is cached, so the cache always holds a first page.
                if (pageIndex == 1) {
                    new saveDataAsync(response.data).execute();
                }
                if(mMultiStateView == null) {
                    Toast.makeText(activity, "null===========>", Toast.LENGTH_SHORT).show();
                } else {
                    // The empty layout appears only when the first page is empty, so an empty
                    // later page keeps the content already shown.
                    mMultiStateView.setViewState(response.data.size() == 0 && pageIndex == 1 ? MultiStateView.VIEW_STATE_EMPTY : MultiStateView.VIEW_STATE_CONTENT);
                }
                mAdapter.notifyData(response.data, pageIndex);
                // Example: a 20-item reply leaves load-more enabled, while a 12-item reply sets
                // isNoData so the next load-more shows the no-more footer.
                isNoData = response.data.size() < 20 ? true : false;
                if (pageIndex == 1) recyclerview.refreshComplete();
                if (pageIndex != 1) recyclerview.loadMoreComplete();
            } else {
                // When the server answers with a failure, the error layout appears only if the
                // list has no items.
                mMultiStateView.setViewState(mAdapter.getItemCount() != 0 ? MultiStateView.VIEW_STATE_CONTENT : MultiStateView.VIEW_STATE_ERROR);
                if (pageIndex == 1) recyclerview.refreshComplete();
                if (pageIndex != 1) recyclerview.loadMoreComplete();
                // Example: a failed load of page 3 sets pageIndex back to 2, so the next load-more
                // asks for page 3 again.
                if (pageIndex != 1) pageIndex--;
            }
        }
    }

    /**
     * 错误方法
     */
    class errorListener implements Response.ErrorListener {
        @Override
        public void onErrorResponse(VolleyError error) {
            Log.d("CH","NewsListFragment==>Error");
            // A network failure is handled the same way as a failed reply: error layout only for
            // an empty list, and pageIndex steps back for later pages.
            mMultiStateView.setViewState(mAdapter.getItemCount() == 0 ? MultiStateView.VIEW_STATE_ERROR : MultiStateView.VIEW_STATE_CONTENT);
            if (pageIndex == 1) recyclerview.refreshComplete();
            if (pageIndex != 1) recyclerview.loadMoreComplete();
            if (pageIndex != 1) pageIndex--;
        }
    }

    //refresh,loadMore 监听
    class XRecyclerViewLoadingListener implements XRecyclerView.LoadingListener {

        @Override
        public void onRefresh() {
            // Refresh restarts at page 1 and clears the no-more footer. isNoData is recomputed
            // when the reply arrives.
            pageIndex = 1;
            getData();
            recyclerview.setIsnomore(false);
        }

        @Override
        public void onLoadMore() {
            // After a short page, load-more stops requesting until a refresh resets the state.
            if (isNoData) {
                recyclerview.noMoreLoading();
            } else {
                // pageIndex is raised before the request, so the callbacks see the new page
                // number.
                pageIndex = ++pageIndex;
                getData();
            }
        }
    }

    private class sqliteAsync extends AsyncTask<String, Integer, String> {

        List<GetNewsListRsp> listRsps = null;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... strings) {
            // Reads the cached first page. A null or empty result means nothing usable was cached
            // for this column.
            listRsps = (List<GetNewsListRsp>) CDUtil.readObject(NEWSLIST_DATA);
            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            if (listRsps != null && listRsps.size() != 0) {
                mAdapter.notifyData(listRsps, 1);
                mMultiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
                // The cached items appear at once with the refresh indicator running.
                recyclerview.setRefreshing(true);
            } else {
                // With no cache, the loading layout stays until page 1 arrives.
                mMultiStateView.setViewState(MultiStateView.VIEW_STATE_LOADING);
                pageIndex = 1;
                getData();
            }
        }
    }
}
