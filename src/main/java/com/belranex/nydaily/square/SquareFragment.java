package com.belranex.nydaily.square;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.android.volley.Response;
import com.belranex.nydaily.App;
import com.belranex.nydaily.R;
import com.belranex.nydaily.adapter.RecommendCategoryAdapter;
import com.belranex.nydaily.adapter.SquareServiceAdapter;
import com.belranex.nydaily.requestbean.GetPlugListReq;
import com.belranex.nydaily.requestbean.GetSquareCategoryReq;
import com.belranex.nydaily.responbean.BaseBeanRsp;
import com.belranex.nydaily.responbean.GetPlugListRsp;
import com.belranex.nydaily.responbean.GetSquareCategoryRsp;

import java.util.ArrayList;

/**
 * 广场：我秀、直播、报料、摇一摇、活动入口，服务（get.plug.list，多于七个时第 8 格为“更多”）与商户推荐分类（get.square.category）。
 */
public class SquareFragment extends Fragment implements View.OnClickListener {
    private GridView serviceGrid;
    private RecommendCategoryAdapter categoryAdapter;
    private View serviceLayout, categoryLayout;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_square, container, false);
        view.findViewById(R.id.showEntry).setOnClickListener(this);
        view.findViewById(R.id.liveEntry).setOnClickListener(this);
        view.findViewById(R.id.discloseEntry).setOnClickListener(this);
        view.findViewById(R.id.shakeEntry).setOnClickListener(this);
        view.findViewById(R.id.activeEntry).setOnClickListener(this);
        serviceLayout = view.findViewById(R.id.serviceLayout);
        categoryLayout = view.findViewById(R.id.categoryLayout);
        serviceGrid = (GridView) view.findViewById(R.id.serviceGridView);
        categoryAdapter = new RecommendCategoryAdapter();
        ((GridView) view.findViewById(R.id.categoryGridView)).setAdapter(categoryAdapter);
        getService();
        getCategory();
        return view;
    }

    void getService() {
        App.getInstance().requestJsonData(new GetPlugListReq(), new Response.Listener<BaseBeanRsp<GetPlugListRsp>>() {
            @Override
            public void onResponse(BaseBeanRsp<GetPlugListRsp> response) {
                boolean show = response.verification && response.data != null && response.data.size() > 0;
                if (show) {
                    // 七个以上时显示前七个，第八格为“更多”（SquareServiceActivity 显示全部）
                    boolean more = response.data.size() > 7;
                    SquareServiceAdapter serviceAdapter = new SquareServiceAdapter(more);
                    serviceAdapter.notifyData(more ? new ArrayList<GetPlugListRsp>(response.data.subList(0, 7)) : response.data);
                    serviceGrid.setAdapter(serviceAdapter);
                }
                serviceLayout.setVisibility(show ? View.VISIBLE : View.GONE);
            }
        }, null);
    }

    void getCategory() {
        GetSquareCategoryReq req = new GetSquareCategoryReq();
        req.mobilecolumnid = "";
        App.getInstance().requestJsonData(req, new Response.Listener<BaseBeanRsp<GetSquareCategoryRsp>>() {
            @Override
            public void onResponse(BaseBeanRsp<GetSquareCategoryRsp> response) {
                boolean show = response.verification && response.data != null && response.data.size() > 0;
                if (show)
                    categoryAdapter.notifyData(response.data);
                categoryLayout.setVisibility(show ? View.VISIBLE : View.GONE);
            }
        }, null);
    }

    @Override
    public void onClick(View v) {
        Class<?> target;
        switch (v.getId()) {
            case R.id.showEntry:
                target = SquareShowActivity.class;
                break;
            case R.id.liveEntry:
                target = SquareLivelistActivity.class;
                break;
            case R.id.discloseEntry:
                target = ActivityMoveDiscloseList.class;
                break;
            case R.id.shakeEntry:
                target = ShakeListActivity.class;
                break;
            default:
                target = SquareActiveListActivity.class;
                break;
        }
        startActivity(new Intent(getActivity(), target));
    }
}
