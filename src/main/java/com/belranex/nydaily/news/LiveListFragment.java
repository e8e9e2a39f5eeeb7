/*
 * Lists live entries, first from a local cache and then from the network, in pages of 20. getData
 * sends the request for the shared pageIndex. dataListener stores and shows a verified, non-empty
 * reply; errListener picks the error or content state, depending on whether anything is listed.
 * MultiStateView starts in the loading state and ends in the content or error state; the retry
 * button on the error view starts again from page 1.
 */
package com.belranex.nydaily.news;

import android.annotation.TargetApi;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.headerfooter.songhang.library.SmartRecyclerAdapter;
import com.belranex.nydaily.App;
import com.belranex.nydaily.BaseConstant;
import com.belranex.nydaily.R;
import com.belranex.nydaily.adapter.LiveListAdapter;
import com.belranex.nydaily.base.BaseFragment;
import com.belranex.nydaily.multiStateLayout.MultiStateView;
import com.belranex.nydaily.network.GetData;
import com.belranex.nydaily.requestbean.GetLiveOnlineReq;
import com.belranex.nydaily.responbean.BaseBeanRsp;
import com.belranex.nydaily.responbean.GetLiveOnlineRsp;
import com.belranex.nydaily.responbean.GetNextcolumnListRsp;
import com.belranex.nydaily.tools.CDUtil;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;

/**
 * 直播列表
 */
public class LiveListFragment extends BaseFragment{
    private MultiStateView mMultiStateView;
    private LiveListAdapter mAdapter;

    private XRecyclerView recyclerview;
    GetNextcolumnListRsp rsp;
    int pageIndex = 1;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() must carry a serializable under BaseConstant.BEAN; the cast fails if the
        // object has another type.
        rsp=(GetNextcolumnListRsp) getArguments().getSerializable(BaseConstant.BEAN);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_news_list, container, false);
        mMultiStateView = view.findViewById(R.id.mMultiStateView);
        recyclerview = view.findViewById(R.id.recyclerview);
        // The retry button lives on the error view, the state errListener switches to.
        mMultiStateView.setViewState(MultiStateView.VIEW_STATE_LOADING);
        mMultiStateView.getView(MultiStateView.VIEW_STATE_ERROR).findViewById(R.id.retry)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mMultiStateView.setViewState(MultiStateView.VIEW_STATE_LOADING);
                        pageIndex = 1;
                        getData();
                    }
                });
        /*直播列表*/
        recyclerview.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL,false));
        recyclerview.setRefreshProgressStyle(21);
        recyclerview.setLoadingMoreProgressStyle(25);
        recyclerview.setArrowImageView(R.drawable.iconfont_downgrey);
        recyclerview.setLoadingListener(new XRecyclerViewLoadingListener());
        mAdapter = new LiveListAdapter();
        SmartRecyclerAdapter smartRecyclerAdapter = new SmartRecyclerAdapter(mAdapter);
        recyclerview.setAdapter(smartRecyclerAdapter);
        // The cache key is shared with saveObject in dataListener. Cached rows go to the adapter
        // as page 1, so the list is filled before the network reply arrives.
        ArrayList<GetLiveOnlineRsp> LiveList= (ArrayList<GetLiveOnlineRsp>) CDUtil.readObject(GetData.GetLiveOnline+"Live");
        if (LiveList!=null){
            mAdapter.notifyData(LiveList,pageIndex);
        }
        // This first fetch is a direct call and not a refresh, so no refresh spinner starts.
        // dataListener still calls refreshComplete, because pageIndex is 1.
        getData();
        return view;
    }

    private void getData(){
        GetLiveOnlineReq mRequest=new GetLiveOnlineReq();
        mRequest.pageIndex=pageIndex;
        mRequest.pageSize=20;
        App.getInstance().requestJsonData(mRequest,new dataListener(),new errListener());
    }
    @Override
    @TargetApi(23)
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    class XRecyclerViewLoadingListener implements XRecyclerView.LoadingListener {

        @Override
        public void onRefresh() {
            pageIndex = 1;
            getData();
            // Clears the no-more state that an earlier short page set through noMoreLoading, so
            // load-more works again after a refresh.
            recyclerview.setIsnomore(false);
        }

        @Override
        public void onLoadMore() {
            // The count comes from the inner LiveListAdapter and not from the SmartRecyclerAdapter
            // wrapper. For example, 20 rows requests page 2, while 13 rows stops paging.
            if (mAdapter.getItemCount() % 20 == 0) {
                pageIndex = ++pageIndex;
                getData();
            } else {
                recyclerview.noMoreLoading();
            }
        }

    }

    private class errListener implements Response.ErrorListener{
        @Override
        public void onErrorResponse(VolleyError error) {
            // the error view shows only when nothing is listed; a failed load-more gives its page back
            mMultiStateView.setViewState(mAdapter.getItemCount() == 0 ? MultiStateView.VIEW_STATE_ERROR : MultiStateView.VIEW_STATE_CONTENT);
            if (pageIndex == 1) recyclerview.refreshComplete(); else recyclerview.loadMoreComplete();
            // Taking the page back means the next load-more asks for the same page again instead
            // of skipping it.
            if (pageIndex != 1) pageIndex--;
        }
    }
    private class dataListener implements Response.Listener<BaseBeanRsp<GetLiveOnlineRsp>>{
        @Override
        public void onResponse(BaseBeanRsp<GetLiveOnlineRsp> rsp) {
            if (pageIndex == 1) {
                recyclerview.refreshComplete();
            }
            if (pageIndex != 1) {
                recyclerview.loadMoreComplete();
            }
            // Only a verified, non-empty reply overwrites the cache and the adapter. Otherwise the
            // cached or earlier rows stay on screen, and a load-more gives its page back. Both
            // branches show the content.
            if (rsp.verification&&rsp.data.size()>0){
                // Each verified, non-empty page overwrites the cache, so the cache holds the rows
                // of the last such page, which can be a page after the first.
                CDUtil.saveObject(rsp.data,GetData.GetLiveOnline+"Live");
                mAdapter.notifyData(rsp.data,pageIndex);
                mMultiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
            }else{
                mMultiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
                if (pageIndex != 1) pageIndex--;
            }
        }
    }

}
