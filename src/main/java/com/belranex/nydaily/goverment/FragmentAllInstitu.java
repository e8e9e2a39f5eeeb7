package com.belranex.nydaily.goverment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.belranex.nydaily.App;
import com.belranex.nydaily.R;
import com.belranex.nydaily.adapter.InstituClassRecyclerAdapter;
import com.belranex.nydaily.adapter.InstitutionRecyclerAdapter;
import com.belranex.nydaily.base.BaseFragment;
import com.belranex.nydaily.requestbean.GetInstitutionsClasslistReq;
import com.belranex.nydaily.requestbean.GetInstitutionsListReq;
import com.belranex.nydaily.responbean.BaseBeanRsp;
import com.belranex.nydaily.responbean.GetInstitutionsClasslistRsp;
import com.belranex.nydaily.responbean.GetInstitutionsListRsp;
import com.belranex.nydaily.view.RecycleViewDivider;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Categories in classList, and a paged list of institutions for the selected category cid in
 * instituList.
 */
public class FragmentAllInstitu extends BaseFragment {


    InstituClassRecyclerAdapter adapter;
    InstitutionRecyclerAdapter adapter2;
    XRecyclerView classList, instituList;
    /**
     * pageIndex stays 1. pageIndex2 is the institution page currently loaded.
     */
    int pageIndex = 1, pageIndex2 = 1, cid;
    View mNullView;
    List<GetInstitutionsClasslistRsp> list1 = new ArrayList<>();
    List<GetInstitutionsListRsp> institutionsListBean = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View mView = inflater.inflate(R.layout.fragment_allinstitu, container, false);
        classList = mView.findViewById(R.id.classList);
        instituList = mView.findViewById(R.id.instituList);
        mNullView = inflater.inflate(R.layout.layout_null, container,
                false);
        return mView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initDate();
        getData();
    }

    void initDate() {
        LinearLayoutManager manager = new LinearLayoutManager(activity);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        classList.setLayoutManager(manager);
        classList.setArrowImageView(R.drawable.iconfont_downgrey);
        adapter = new InstituClassRecyclerAdapter(activity, new InstituClassRecyclerAdapter.Listener() {
            @Override
            public void onClick(int position) {
                // Picking a category resets paging and loads that category's first page.
                cid = list1.get(position).cid;
                adapter.check(cid);
                pageIndex = 1;
                pageIndex2 = 1;
                getData2(pageIndex);
            }
        });
        classList.setAdapter(adapter);
        LinearLayoutManager manager2 = new LinearLayoutManager(activity);
        manager2.setOrientation(LinearLayoutManager.VERTICAL);
        instituList.setLayoutManager(manager2);
        instituList.setRefreshProgressStyle(21);
        instituList.setLoadingMoreProgressStyle(17);
        instituList.setArrowImageView(R.drawable.iconfont_downgrey);
        instituList.setLoadingListener(new XRecyclerViewLoadingListener());
        adapter2 = new InstitutionRecyclerAdapter(activity, new InstitutionRecyclerAdapter.RefreshList() {
            @Override
            public void onClick() {
                pageIndex2 = 1;
                getData2(1);
            }
        });
        instituList.addItemDecoration(new RecycleViewDivider(
                getActivity(), LinearLayoutManager.HORIZONTAL, 1, getActivity().getResources().getColor(R.color.line)));
        // The null view is added as a footer before the adapter is set.
        instituList.addFootView(mNullView);
        instituList.setAdapter(adapter2);
    }


    /**
     * No error listener is given, so a failed category load leaves both lists empty.
     */
    void getData() {
        GetInstitutionsClasslistReq req = new GetInstitutionsClasslistReq();
        App.getInstance().requestJsonData(req, new classListener(), null);
    }

    public void getData2(int pageIndex2) {
        GetInstitutionsListReq req = new GetInstitutionsListReq();
        // Logged-out users are sent as userid 0.
        if (App.getInstance().isLogin()) {
            req.userid = App.getInstance().getCurrentUser().userid;
        } else {
            req.userid = 0;
        }
        req.pageIndex = pageIndex2;
        // A pagesize of 10 must match the % 10 check in onLoadMore.
        req.pagesize = 10;
        req.picheight = 80;
        req.picwidth = 80;
        req.cid = cid;
        App.getInstance().requestJsonData(req, new institutionsListner(), new institutionsistener());
    }


    class XRecyclerViewLoadingListener implements XRecyclerView.LoadingListener {

        @Override
        public void onRefresh() {
            pageIndex2 = 1;
            getData2(pageIndex2);
        }

        @Override
        public void onLoadMore() {
            // A full last page means more may follow. With 20 items, page 3 is requested. With 23
            // items, loading stops.
            if (adapter2.getItemCount() % 10 == 0) {
                ++pageIndex2;
                getData2(pageIndex2);
            } else {
                instituList.noMoreLoading();
            }
        }
    }

    class classListener implements Response.Listener<BaseBeanRsp<GetInstitutionsClasslistRsp>> {

        @Override
        public void onResponse(BaseBeanRsp<GetInstitutionsClasslistRsp> response) {
            // response and its data must be non-null. The first category is selected and its
            // institutions loaded without a click.
            list1 = response.data;
            adapter.setList(response.data);
            if (response.data.size() > 0) {
                adapter.check(response.data.get(0).cid);
                cid = response.data.get(0).cid;
                getData2(pageIndex);
            }
        }
    }

    class institutionsistener implements Response.ErrorListener {
        @Override
        public void onErrorResponse(VolleyError error) {
            // As on success, but a failed later page is not counted as loaded.
            if (pageIndex2 == 1) {
                instituList.refreshComplete();
            } else {
                pageIndex2--;
                instituList.loadMoreComplete();
            }
        }
    }

    class institutionsListner implements Response.Listener<BaseBeanRsp<GetInstitutionsListRsp>> {

        @Override
        public void onResponse(BaseBeanRsp<GetInstitutionsListRsp> response) {
            // Page 1 replaces the list and later pages append. pageIndex2 is read when the
            // response arrives, not when the request was sent.
            if (pageIndex2 == 1) {
                adapter2.setList(response.data);
            } else {
                adapter2.addAll(response.data);
            }
            adapter2.addData(institutionsListBean, 0);
            if (pageIndex2 == 1) {
                instituList.refreshComplete();
            } else {
                instituList.loadMoreComplete();
            }
        }
    }


}
