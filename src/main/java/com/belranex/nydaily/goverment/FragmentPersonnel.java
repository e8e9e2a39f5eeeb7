package com.belranex.nydaily.goverment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.belranex.nydaily.App;
import com.belranex.nydaily.R;
import com.belranex.nydaily.adapter.PersonnelAdapter;
import com.belranex.nydaily.base.BaseFragment;
import com.belranex.nydaily.requestbean.GetInstitutionsGovernorListReq;
import com.belranex.nydaily.responbean.BaseBeanRsp;
import com.belranex.nydaily.responbean.GetInstitutionsGovernorListRsp;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

/**
 * 领导列表（get.institutions.governorlist，每页 10 位）：PersonnelAdapter 列出每位领导和他的相关信息
 */
public class FragmentPersonnel extends BaseFragment {

    private static final int PAGE_SIZE = 10;

    private XRecyclerView list;
    private TextView empty;
    private PersonnelAdapter adapter;
    private int pageIndex = 1;
    /**
     * 上一页的条数，不满一页就没有更多了
     */
    private int lastSize;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.gov_fragment_list, container, false);
        list = (XRecyclerView) view.findViewById(R.id.gov_list);
        empty = (TextView) view.findViewById(R.id.gov_list_empty);
        list.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        list.setArrowImageView(R.drawable.iconfont_downgrey);
        adapter = new PersonnelAdapter(getActivity());
        list.setAdapter(adapter);
        list.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                getData(1);
            }

            @Override
            public void onLoadMore() {
                if (lastSize == PAGE_SIZE) {
                    getData(pageIndex + 1);
                } else {
                    list.noMoreLoading();
                }
            }
        });
        getData(1);
        return view;
    }

    void getData(final int page) {
        GetInstitutionsGovernorListReq req = new GetInstitutionsGovernorListReq();
        req.pageIndex = page;
        req.pageSize = PAGE_SIZE;
        req.picwidth = 200;
        req.picheight = 200;
        App.getInstance().requestJsonData(req, new Response.Listener<BaseBeanRsp<GetInstitutionsGovernorListRsp>>() {
            @Override
            public void onResponse(BaseBeanRsp<GetInstitutionsGovernorListRsp> response) {
                if (response.verification && response.data != null) {
                    pageIndex = page;
                    lastSize = response.data.size();
                    adapter.notifyData(response.data, page);
                }
                empty.setVisibility(adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
                finishLoading(page);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                finishLoading(page);
            }
        });
    }

    private void finishLoading(int page) {
        if (page == 1) {
            list.refreshComplete();
        } else {
            list.loadMoreComplete();
        }
    }
}
