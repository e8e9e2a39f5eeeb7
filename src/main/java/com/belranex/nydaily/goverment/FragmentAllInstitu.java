/*
 * Shows institution categories in one list and the chosen category's institutions in another. Once
 * the view exists, the category list is fetched; its response selects the first category and
 * requests page 1 of its institutions. Tapping a category, pulling to refresh or an adapter
 * callback reset institutionPageIndex to 1 and reload. Load-more raises it, and the shared index
 * decides whether a response replaces or appends and which completion call ends the spinner.
 */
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

public class FragmentAllInstitu extends BaseFragment {


    InstituClassRecyclerAdapter adapter;
    InstitutionRecyclerAdapter institutionAdapter;
    XRecyclerView classList, instituList;
    /**
     * pageIndex stays 1. institutionPageIndex is the institution page currently loaded.
     */
    int pageIndex = 1, institutionPageIndex = 1, cid;
    View mNullView;
    /**
     * Replaced by each category response; the click handler indexes into it by adapter position,
     * so it must stay the same list the adapter shows.
     */
    List<GetInstitutionsClasslistRsp> classes = new ArrayList<>();
    List<GetInstitutionsListRsp> institutionsListBean = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View mView = inflater.inflate(R.layout.fragment_allinstitu, container, false);
        classList = mView.findViewById(R.id.classList);
        instituList = mView.findViewById(R.id.instituList);
        // Inflated against container for its layout params without attaching; initDate adds it as
        // the institution list's footer.
        mNullView = inflater.inflate(R.layout.layout_null, container,
                false);
        return mView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initDate must run first so the adapters exist when the category response arrives.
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
                // Marks the tapped category and loads its first page, replacing the current list.
                cid = classes.get(position).cid;
                adapter.check(cid);
                pageIndex = 1;
                institutionPageIndex = 1;
                getInstitutions(pageIndex);
            }
        });
        classList.setAdapter(adapter);
        LinearLayoutManager institutionManager = new LinearLayoutManager(activity);
        institutionManager.setOrientation(LinearLayoutManager.VERTICAL);
        instituList.setLayoutManager(institutionManager);
        instituList.setRefreshProgressStyle(21);
        instituList.setLoadingMoreProgressStyle(17);
        instituList.setArrowImageView(R.drawable.iconfont_downgrey);
        instituList.setLoadingListener(new XRecyclerViewLoadingListener());
        // The adapter's refresh callback reloads page 1 of the current category.
        institutionAdapter = new InstitutionRecyclerAdapter(activity, new InstitutionRecyclerAdapter.RefreshList() {
            @Override
            public void onClick() {
                institutionPageIndex = 1;
                getInstitutions(1);
            }
        });
        instituList.addItemDecoration(new RecycleViewDivider(
                getActivity(), LinearLayoutManager.HORIZONTAL, 1, getActivity().getResources().getColor(R.color.line)));
        instituList.addFootView(mNullView);
        instituList.setAdapter(institutionAdapter);
    }


    void getData() {
        GetInstitutionsClasslistReq req = new GetInstitutionsClasslistReq();
        // No error listener is passed, so a failed category request leaves both lists empty and
        // requests nothing.
        App.getInstance().requestJsonData(req, new classListener(), null);
    }

    public void getInstitutions(int page) {
        GetInstitutionsListReq req = new GetInstitutionsListReq();
        // Logged-out users are sent as userid 0.
        if (App.getInstance().isLogin()) {
            req.userid = App.getInstance().getCurrentUser().userid;
        } else {
            req.userid = 0;
        }
        req.pageIndex = page;
        req.pagesize = 10;
        req.picheight = 80;
        req.picwidth = 80;
        req.cid = cid;
        App.getInstance().requestJsonData(req, new institutionsListner(), new institutionsErrorListener());
    }


    class XRecyclerViewLoadingListener implements XRecyclerView.LoadingListener {

        @Override
        public void onRefresh() {
            institutionPageIndex = 1;
            getInstitutions(institutionPageIndex);
        }

        @Override
        public void onLoadMore() {
            // Treats a full multiple of 10 as a sign of more pages. For example, 20 items after
            // page 2 requests page 3, while 15 items stops loading. An empty list also passes this
            // check.
            if (institutionAdapter.getItemCount() % 10 == 0) {
                ++institutionPageIndex;
                getInstitutions(institutionPageIndex);
            } else {
                instituList.noMoreLoading();
            }
        }
    }

    class classListener implements Response.Listener<BaseBeanRsp<GetInstitutionsClasslistRsp>> {

        @Override
        public void onResponse(BaseBeanRsp<GetInstitutionsClasslistRsp> response) {
            // response.data must not be null; both the field and the adapter take this list.
            classes = response.data;
            adapter.setList(response.data);
            // With no categories, no institution request is made and cid keeps its old value.
            if (response.data.size() > 0) {
                adapter.check(response.data.get(0).cid);
                cid = response.data.get(0).cid;
                getInstitutions(pageIndex);
            }
        }
    }

    class institutionsErrorListener implements Response.ErrorListener {
        @Override
        public void onErrorResponse(VolleyError error) {
            // As on success, but a failed later page is not counted as loaded.
            if (institutionPageIndex == 1) {
                instituList.refreshComplete();
            } else {
                // Steps back so the next load-more asks for the same page again: page 3 failing
                // returns the index to 2, and the next attempt requests 3.
                institutionPageIndex--;
                instituList.loadMoreComplete();
            }
        }
    }

    class institutionsListner implements Response.Listener<BaseBeanRsp<GetInstitutionsListRsp>> {

        @Override
        public void onResponse(BaseBeanRsp<GetInstitutionsListRsp> response) {
            // Page 1 replaces the list and later pages append. institutionPageIndex is read when the
            // response arrives, not when the request was sent.
            if (institutionPageIndex == 1) {
                institutionAdapter.setList(response.data);
            } else {
                institutionAdapter.addAll(response.data);
            }
            institutionAdapter.addData(institutionsListBean, 0);
            // Matches the completion call to the gesture that started the load: refresh for page
            // 1, load-more otherwise.
            if (institutionPageIndex == 1) {
                instituList.refreshComplete();
            } else {
                instituList.loadMoreComplete();
            }
        }
    }


}
