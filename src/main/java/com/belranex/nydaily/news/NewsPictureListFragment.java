/*
 * Lists picture atlases in a pull-to-refresh, load-more list, twenty per page. On view creation a
 * background task reads the first page saved by an earlier visit. If there is one, it is shown at
 * once and the list enters its refreshing state; otherwise page 1 is requested. Refresh, load-more
 * and retry all go through getData with the shared pageIndex, and the listeners use that same
 * counter to finish the right indicator, to cache page 1 and to step back after a failed page.
 */
package com.belranex.nydaily.news;

import android.annotation.TargetApi;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.belranex.nydaily.App;
import com.belranex.nydaily.BaseConstant;
import com.belranex.nydaily.R;
import com.belranex.nydaily.adapter.NewsPictureListAdapter;
import com.belranex.nydaily.base.BaseFragment;
import com.belranex.nydaily.multiStateLayout.MultiStateView;
import com.belranex.nydaily.requestbean.GetAtlasListReq;
import com.belranex.nydaily.responbean.BaseBeanRsp;
import com.belranex.nydaily.responbean.GetAtlasListRsp;
import com.belranex.nydaily.responbean.GetNextcolumnListRsp;
import com.belranex.nydaily.tools.CDUtil;
import com.belranex.nydaily.view.RecycleViewDivider;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.List;

public class NewsPictureListFragment extends BaseFragment {

    private MultiStateView mMultiStateView;
    private XRecyclerView recyclerview;
    NewsPictureListAdapter adapter;
    /**
     * Page the next reply belongs to: it is 1 for refresh and retry, is raised before a load-more
     * request and is lowered again if that request fails.
     */
    int pageIndex = 1;
    GetNextcolumnListRsp rsp;
    /**
     * Key under which page 1 is saved and read back through CDUtil.
     */
    private String ATLASLIST_DATA = "atlaslist";


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requires arguments holding a serializable bean under BaseConstant.BEAN.
        rsp = (GetNextcolumnListRsp) getArguments().getSerializable(BaseConstant.BEAN);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_news_picture_list, container, false);
        mMultiStateView = view.findViewById(R.id.mMultiStateView);
        mMultiStateView.getView(MultiStateView.VIEW_STATE_ERROR).
                findViewById(R.id.retry).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mMultiStateView.setViewState(MultiStateView.VIEW_STATE_LOADING);
                pageIndex = 1;
                getData();
            }
        });
        recyclerview = view.findViewById(R.id.recyclerview);
        return view;
    }

    @TargetApi(Build.VERSION_CODES.M)
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mMultiStateView.setViewState(MultiStateView.VIEW_STATE_LOADING);
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        layoutManager.setOrientation(OrientationHelper.VERTICAL);
        recyclerview.setLayoutManager(layoutManager);
        recyclerview.setRefreshProgressStyle(21);
        recyclerview.setLoadingMoreProgressStyle(17);
        recyclerview.setArrowImageView(R.drawable.iconfont_downgrey);
        adapter = new NewsPictureListAdapter();
        recyclerview.addItemDecoration(new RecycleViewDivider(
                activity, LinearLayoutManager.HORIZONTAL, 8, android.graphics.Color.TRANSPARENT));
        recyclerview.setAdapter(adapter);
        recyclerview.setLoadingListener(new XRecyclerViewLoadingListener());
        new sqliteAsync().execute();
    }


    /**
     * Requests the page in pageIndex with a page size of 20, the same size onLoadMore tests
     * against.
     */
    void getData() {
        GetAtlasListReq req = new GetAtlasListReq();
        req.pageSize = 20;
        req.pageIndex = pageIndex;
        req.coulmntype = 103;
        req.gallery = 2;
        App.getInstance().requestJsonData(req, new dataListener(), new errorListener());
    }


    class XRecyclerViewLoadingListener implements XRecyclerView.LoadingListener {
        @Override
        public void onRefresh() {
            pageIndex = 1;
            getData();
            // Clears the no-more flag so load-more works again after a reset to page 1.
            recyclerview.setIsnomore(false);
        }

        @Override
        public void onLoadMore() {
            // A full last page suggests more may follow. For example, 40 items ask for page 3,
            // while 35 items mean the last page came back short, so loading stops.
            if (adapter.getItemCount() % 20 == 0) {
                pageIndex++;
                getData();
            } else {
                recyclerview.noMoreLoading();
            }
        }
    }


    class dataListener implements Response.Listener<BaseBeanRsp<GetAtlasListRsp>> {
        @Override
        public void onResponse(BaseBeanRsp<GetAtlasListRsp> response) {
            if (response.verification) {
                if (pageIndex == 1) {
                    // Only the first page is saved, so a later visit starts from what a refresh
                    // last returned.
                    new saveDataAsync(response.data).execute();
                }
                if (mMultiStateView == null) {
                    Toast.makeText(activity, "null===========>", Toast.LENGTH_SHORT).show();
                } else {
                    // The empty view appears only when page 1 comes back empty; an empty later
                    // page keeps the list on screen.
                    mMultiStateView.setViewState(response.data.size() == 0 &&
                            pageIndex == 1 ? MultiStateView.VIEW_STATE_EMPTY :
                            MultiStateView.VIEW_STATE_CONTENT);
                }
                adapter.notifyData(response.data, pageIndex);
                // Refresh and load-more show separate indicators, and pageIndex tells which kind
                // of request this reply answers.
                if (pageIndex == 1) {
                    recyclerview.refreshComplete();
                }
                if (pageIndex != 1) {
                    recyclerview.loadMoreComplete();
                }
            } else {
                // a rejected reply shows an error only when nothing is listed; otherwise the old
                // items stay. It stops the running indicator, and a failed load-more gives its page
                // back so the next one asks for it again
                mMultiStateView.setViewState(adapter.getItemCount() == 0 ? MultiStateView.VIEW_STATE_ERROR :
                        MultiStateView.VIEW_STATE_CONTENT);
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
            // a network failure keeps the items already shown, stops the running indicator and
            // gives a failed load-more's page back
            mMultiStateView.setViewState(adapter.getItemCount() == 0 ? MultiStateView.VIEW_STATE_ERROR :
                    MultiStateView.VIEW_STATE_CONTENT);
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
     * Writes the given page to storage on a worker thread; nothing waits for it.
     */
    private class saveDataAsync extends AsyncTask<String, Integer, String> {

        List<GetAtlasListRsp> list;

        saveDataAsync(List<GetAtlasListRsp> list) {
            this.list = list;
        }

        @Override
        protected String doInBackground(String... strings) {
            CDUtil.saveObject(list, ATLASLIST_DATA);
            return null;
        }

    }

    /**
     * Reads the saved page on a worker thread; onPostExecute runs on the main thread, where the
     * list and views may be touched.
     */
    private class sqliteAsync extends AsyncTask<String, Integer, String> {

        List<GetAtlasListRsp> listRsps = null;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... strings) {
            // The stored object is cast to the list type that saveDataAsync wrote under the same
            // key.
            listRsps = (List<GetAtlasListRsp>) CDUtil.readObject(ATLASLIST_DATA);
            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            if (listRsps == null || listRsps.size() == 0) {
                mMultiStateView.setViewState(MultiStateView.VIEW_STATE_LOADING);
                pageIndex = 1;
                getData();
            } else {
                // Cached items are treated as page 1, and setRefreshing keeps them on screen while
                // the list shows its refreshing state.
                adapter.notifyData(listRsps, 1);
                mMultiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
                recyclerview.setRefreshing(true);
            }
        }
    }
}
