/*
 * Lists the winners of one prize draw. onCreate binds views, reads the draw id, shows the loading
 * state, wires the error view's retry button to reload, sets up a vertical list with a divider and
 * adapter, then requests winners. The reply chooses between the list and an empty message, and its
 * first element supplies the prize name and the award rows. Any request error switches to the
 * error state, from which retry starts the request again.
 */
package com.belranex.nydaily.square;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.belranex.nydaily.App;
import com.belranex.nydaily.R;
import com.belranex.nydaily.adapter.WinnerAdapter;
import com.belranex.nydaily.multiStateLayout.MultiStateView;
import com.belranex.nydaily.requestbean.GetWinnerReq;
import com.belranex.nydaily.responbean.BaseBeanRsp;
import com.belranex.nydaily.responbean.GetWinnerRsp;
import com.belranex.nydaily.tools.ScreenUtil;
import com.belranex.nydaily.view.RecycleViewDivider;

public class WinnerActivity extends Activity implements View.OnClickListener {
    private MultiStateView mMultiStateView;
    private RecyclerView contentview;
    private TextView empty;
    private View winnerfooter;
    private View winnerheader;
    /**
     * Taken from the "drawid" extra, 0 when absent, and sent as DrawId on each request.
     */
    int drawid;
    private WinnerAdapter adapter;
    private TextView prizename;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_winner);
        empty = findViewById(R.id.empty);
        winnerfooter = findViewById(R.id.winnerfooter);
        contentview = findViewById(R.id.content_view);
        winnerheader = findViewById(R.id.winnerheader);
        prizename = findViewById(R.id.prizename);
        mMultiStateView = findViewById(R.id.mMultiStateView);
        drawid = getIntent().getIntExtra("drawid", 0);
        TextView topTitle= findViewById(R.id.topTitle);
        TextView back= findViewById(R.id.back);
        back.setOnClickListener(this);
        topTitle.setText("中奖名单");
        topTitle.setTextSize(20f);
        mMultiStateView.setViewState(MultiStateView.VIEW_STATE_LOADING);
        // Retry returns to the loading state before re-requesting, so the error view disappears
        // while the request runs.
        mMultiStateView.getView(MultiStateView.VIEW_STATE_ERROR).findViewById(R.id.retry).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mMultiStateView.setViewState(MultiStateView.VIEW_STATE_LOADING);
                getData();
            }
        });


        contentview.setLayoutManager(new LinearLayoutManager(this));
        contentview.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.HORIZONTAL, 1, getResources().getColor(R.color.line)));
        adapter = new WinnerAdapter();
        contentview.setAdapter(adapter);
        // The empty message is pushed down by a quarter of the screen height, e.g. 480 px of top
        // padding on a 1920 px screen.
        int height = ScreenUtil.getScreenHeight(this) / 4;
        empty.setPadding(0, height, 0, 0);
        empty.setVisibility(View.GONE);
        getData();
    }

    /**
     * Shared by first load and retry; each call builds a new request with the current draw id.
     */
    private void getData() {
        GetWinnerReq getWinner = new GetWinnerReq();
        getWinner.DrawId = drawid;
        App.getInstance().requestJsonData(getWinner, new activeListener(), new errListener());
    }


    @Override
    public void onClick(View v) {
        finish();
    }

    private class errListener implements Response.ErrorListener {

        @Override
        public void onErrorResponse(VolleyError error) {
            mMultiStateView.setViewState(MultiStateView.VIEW_STATE_ERROR);
        }
    }

    private class activeListener implements Response.Listener<BaseBeanRsp<GetWinnerRsp>> {

        @Override
        public void onResponse(BaseBeanRsp<GetWinnerRsp> response) {
            // The list, header and footer appear only when both total and the data size are
            // positive; otherwise they hide and the empty message shows.
            if (response.total > 0 && response.data.size() > 0) {
                empty.setVisibility(View.GONE);
                contentview.setVisibility(View.VISIBLE);
                winnerheader.setVisibility(View.VISIBLE);
                winnerfooter.setVisibility(View.VISIBLE);
            } else {
                empty.setVisibility(View.VISIBLE);
                contentview.setVisibility(View.GONE);
                winnerheader.setVisibility(View.GONE);
                winnerfooter.setVisibility(View.GONE);
            }
            // The prize name and award rows come only from the first data element; an empty award
            // list leaves the adapter untouched.
            if (response.data != null && response.data.size() > 0) {
                prizename.setText(response.data.get(0).MerchantName);
                if (response.data.get(0).awardlist.size() > 0) {
                    adapter.addData(response.data.get(0).awardlist);
                }
            }
            // The content state is set in both branches, so the empty message is shown inside the
            // content view rather than as a separate state.
            mMultiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
        }
    }

}
