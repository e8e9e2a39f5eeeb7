/*
 * Shows the user's red packets in two groups, each fetched by its own request. usestate 1 fills
 * the main list, and usestate 4 fills a second list inside a view attached as the main list's
 * footer. Each request asks for page 1 with up to 100 entries, so refresh sends both requests
 * again and load-more only stops its indicator. Each dataListener keeps the usestate it was
 * created for and routes its data to mAdapter or mAdapter1. isNoData and isFristInit control the
 * empty view: the first empty reply only sets a flag, a later one shows the view, and the view's
 * image and text are set at most once.
 */
package com.belranex.nydaily.mine;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.headerfooter.songhang.library.SmartRecyclerAdapter;
import com.belranex.nydaily.App;
import com.belranex.nydaily.R;
import com.belranex.nydaily.adapter.RedpacketListAdpter;
import com.belranex.nydaily.requestbean.GetOnlineshopMyredpacketReq;
import com.belranex.nydaily.responbean.BaseBeanRsp;
import com.belranex.nydaily.responbean.GetOnlineshopMyredpacketRsp;
import com.belranex.nydaily.tools.SyLinearLayoutManager;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

/**
 * 我的红包
 */
public class RedPacketActivity extends AppCompatActivity implements View.OnClickListener {
    private XRecyclerView recyclerview;
    private View layout;
    private RedpacketListAdpter mAdapter;
    private RecyclerView recyclerview1;
    private LinearLayout recyclerview1layout;
    private RedpacketListAdpter mAdapter1;
    /**
     * Cleared by getNotDataView after it fills the empty view, so later calls do not fill it
     * again.
     */
    boolean isFristInit = true;
    /**
     * Stays false until the first empty or unverified reply, from either request, arrives. It is
     * never reset to false.
     */
    boolean isNoData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coupon);
        TextView topTitle = findViewById(R.id.topTitle);
        TextView other = findViewById(R.id.other);
        TextView back = findViewById(R.id.back);
        layout = findViewById(R.id.layout);
        layout.setVisibility(View.GONE);
        recyclerview = findViewById(R.id.recyclerview);
        topTitle.setText("我的红包");
        topTitle.setTextColor(Color.parseColor("#333333"));
        other.setText("使用说明");
        other.setVisibility(View.VISIBLE);
        // This resource colour replaces the one set on the title just above.
        topTitle.setTextColor(getResources().getColor(R.color.textGray));
        other.setTextColor(getResources().getColor(R.color.textGray));
        back.setOnClickListener(this);
        other.setOnClickListener(this);
        recyclerview.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerview.setRefreshProgressStyle(21);
        recyclerview.setLoadingMoreProgressStyle(25);
        recyclerview.setArrowImageView(R.drawable.iconfont_downgrey);
        recyclerview.setLoadingListener(new XRecyclerViewLoadingListener());
        // Inflated with no parent and attached below as the main list's footer, so the state-4
        // group shows after the state-1 rows.
        View header = LayoutInflater.from(this).inflate(R.layout.layout_coupon_recycle_header, null);
        recyclerview1layout = header.findViewById(R.id.recyclerview1_layout);
        // the 已失效红包 heading shows only once a state-4 reply brings packets
        recyclerview1layout.setVisibility(View.GONE);
        recyclerview1 = header.findViewById(R.id.recyclerview1);
        recyclerview1.setLayoutManager(new SyLinearLayoutManager(this));
        mAdapter1 = new RedpacketListAdpter();
        recyclerview1.setAdapter(mAdapter1);
        mAdapter = new RedpacketListAdpter();
        SmartRecyclerAdapter smartRecyclerAdapter = new SmartRecyclerAdapter(mAdapter);
        // The footer holds the second RecyclerView, so the main list scrolls both groups together.
        smartRecyclerAdapter.setFooterView(header);
        recyclerview.setAdapter(smartRecyclerAdapter);
        // Registered after XRecyclerViewLoadingListener, with the same refresh and load-more
        // behaviour.
        recyclerview.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Both groups are requested again, and each reply goes to its own adapter
                // according to its state.
                getData(1);
                getData(4);
            }

            @Override
            public void onLoadMore() {
                // everything comes in one page, so load-more only stops its indicator
                recyclerview.loadMoreComplete();
            }
        });
        getData(1);
        getData(4);
    }

    void getData(int state) {
        GetOnlineshopMyredpacketReq redPacket = new GetOnlineshopMyredpacketReq();
        // A single page of 100 entries per state. Entries beyond 100 are not requested.
        redPacket.pageindex = 1;
        redPacket.pagesize = 100;
        redPacket.usestate = state;
        redPacket.userid = App.getInstance().getCurrentUser().userid;
        App.getInstance().requestOnlineShopJsonData(redPacket, new dataListener(state), new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // a failed request stops the refresh indicator too
                recyclerview.refreshComplete();
            }
        });
    }

    private void getNotDataView() {
        // Only the first call makes the empty view visible and sets its image and text. Later
        // calls return without doing anything.
        if (isFristInit) {
            layout.setVisibility(View.VISIBLE);
            ((ImageView) findViewById(R.id.backImage)).setImageResource(R.drawable.hongbao_wu);
            ((TextView) findViewById(R.id.bgContent)).setText("暂无任何红包");
            isFristInit = false;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.other:
                Intent intent = new Intent(this, RedPacketRuleActivity.class);
                intent.putExtra("type", 2);
                startActivity(intent);
                break;
        }
    }

    class XRecyclerViewLoadingListener implements XRecyclerView.LoadingListener {
        @Override
        public void onRefresh() {
            getData(1);
            getData(4);
        }

        @Override
        public void onLoadMore() {
            recyclerview.loadMoreComplete();
        }
    }

    private class dataListener implements Response.Listener<BaseBeanRsp<GetOnlineshopMyredpacketRsp>> {
        private int type;

        public dataListener(int type) {
            this.type = type;
        }

        @Override
        public void onResponse(BaseBeanRsp<GetOnlineshopMyredpacketRsp> response) {
            // Every reply ends the refresh indicator, so whichever of the two requests returns
            // first stops it.
            recyclerview.refreshComplete();
            if (response.verification && response.data != null && response.data.size() > 0) {
                layout.setVisibility(View.GONE);
                if (response.data == null || response.data.size() < 1) {
                    getNotDataView();
                }
                // type is the usestate this listener was created with. State 1 goes to the main
                // adapter, and any other state (4 here) goes to the footer adapter.
                if (type == 1) {
                    mAdapter.addData(response.data);
                    recyclerview.refreshComplete();
                } else {
                    mAdapter1.addDisabledData(response.data, true);
                    if (response.data.size() > 0) {
                        // The footer heading appears only after the footer adapter has received
                        // packets.
                        recyclerview1layout.setVisibility(View.VISIBLE);
                    } else {
                        recyclerview1layout.setVisibility(View.GONE);
                    }
                }
            } else {
                // the empty view is shown only after both requests came back without data
                if (!isNoData) {
                    // Example: if state 1 comes back empty, only this flag is set. If state 4 then
                    // also comes back empty, the next branch shows the empty view. If either reply
                    // has data, that reply hides the empty view instead.
                    isNoData = true;
                } else {
                    getNotDataView();
                }
            }
        }
    }
}
