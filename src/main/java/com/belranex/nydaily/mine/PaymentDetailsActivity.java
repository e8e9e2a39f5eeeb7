/*
 * Shows the current user's trade records as a pull-to-refresh list that loads 20 records per page.
 * onCreate sets up the XRecyclerView and its adapters, then requests page 1. Refresh resets to
 * page 1, and load-more works out the next page from how many rows the adapter already holds. Each
 * reply reaches dataListener, which passes non-empty data to the adapter with the page number,
 * shows or hides the no-data view on page 1, and ends the refresh or load-more indicator. The
 * shared pageIndex field ties each reply to the request that produced it.
 */
package com.belranex.nydaily.mine;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.android.volley.Response;
import com.headerfooter.songhang.library.SmartRecyclerAdapter;
import com.belranex.nydaily.App;
import com.belranex.nydaily.R;
import com.belranex.nydaily.adapter.PaymentDetailsAdapter;
import com.belranex.nydaily.requestbean.GetMemberTradrecordsReq;
import com.belranex.nydaily.responbean.BaseBeanRsp;
import com.belranex.nydaily.responbean.GetMemberTradrecordsRsq;
import com.belranex.nydaily.view.RecycleViewDivider;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.zhy.autolayout.AutoLayoutActivity;

public class PaymentDetailsActivity extends AutoLayoutActivity implements View.OnClickListener {
    /**
     * The page most recently requested. dataListener reads it to choose between refresh and
     * load-more handling, so it must be set before getData is called.
     */
    int pageIndex = 1;
    private XRecyclerView recyclerview;
    private PaymentDetailsAdapter mAdapter;
    private FrameLayout nodata;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_details);
        this.recyclerview = findViewById(R.id.recyclerview);
        this.nodata = findViewById(R.id.no_data);
        TextView topTitle = findViewById(R.id.topTitle);
        TextView back = findViewById(R.id.back);
        topTitle.setText("收支明细");
        back.setOnClickListener(this);
        this.recyclerview.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        this.recyclerview.setRefreshProgressStyle(21);
        this.recyclerview.setLoadingMoreProgressStyle(25);
        this.recyclerview.setArrowImageView(R.drawable.iconfont_downgrey);
        this.recyclerview.setLoadingListener(new XRecyclerViewLoadingListener());
        mAdapter = new PaymentDetailsAdapter();
        // The list displays the wrapping adapter, while paging reads its row counts from mAdapter
        // directly.
        SmartRecyclerAdapter smartRecyclerAdapter = new SmartRecyclerAdapter(mAdapter);
        this.recyclerview.setAdapter(smartRecyclerAdapter);
        this.recyclerview.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.HORIZONTAL, 1, getResources().getColor(R.color.line)));
        getData(pageIndex);
    }

    void getData(int pageIndex) {
        GetMemberTradrecordsReq bean = new GetMemberTradrecordsReq();
        bean.userid = App.getInstance().getCurrentUser().userid;
        bean.pageindex = pageIndex;
        // The page size here must match the 20 in onLoadMore, which works out the next page from
        // it.
        bean.pagesize = 20;
        App.getInstance().requestJsonData(bean, new dataListener(), null);
    }

    @Override
    public void onClick(View v) {
        finish();
    }

    class XRecyclerViewLoadingListener implements XRecyclerView.LoadingListener {
        @Override
        public void onRefresh() {
            pageIndex = 1;
            getData(pageIndex);
        }

        @Override
        public void onLoadMore() {
            // Example: 40 rows gives 40 % 20 == 0, so the next page is 40 / 20 + 1 = 3. With 35
            // rows the last page came back short, so loading stops.
            if (mAdapter.getItemCount() % 20 == 0) {
                pageIndex = mAdapter.getItemCount() / 20 + 1;
                getData(pageIndex);
            } else {
                recyclerview.noMoreLoading();
            }
        }
    }

    private class dataListener implements Response.Listener<BaseBeanRsp<GetMemberTradrecordsRsq>> {
        @Override
        public void onResponse(BaseBeanRsp<GetMemberTradrecordsRsq> response) {
            // Only verified, non-empty replies reach the adapter, and pageIndex tells it which
            // page the rows belong to.
            if (response != null && response.verification && response.data != null && response.data.size() > 0) {
                mAdapter.notifyData(response.data, pageIndex);
            }
            // The empty view is set on page 1 only, so an empty later page leaves the rows already
            // shown in place.
            if (pageIndex == 1) {
                if (response == null || response.data == null || response.data.size() == 0) {
                    nodata.setVisibility(View.VISIBLE);
                } else {
                    nodata.setVisibility(View.GONE);
                }
            }
            if (pageIndex == 1) {
                recyclerview.refreshComplete();
            }
            // Pages after the first end the load-more indicator instead of the refresh one.
            if (pageIndex != 1) {
                recyclerview.loadMoreComplete();
            }
        }
    }

}
