/*
 * Shows the comment list for one news item, whose id comes from the NEWS_ID intent extra, and
 * reloads it on request. Pull-to-refresh, load-more and the REFRESHDATA broadcast all set the
 * shared pageIndex and call getData, which asks for 20 comments at that page. dataListener hands
 * verified rows to the adapter and stops the matching spinner; errorListener stops the spinner and
 * takes a failed later page back. A broadcast that carries a string extra also sends it through
 * goldHandler, which shows a GoldDialog for 1.5 seconds.
 */
package com.belranex.nydaily.news;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.belranex.nydaily.App;
import com.belranex.nydaily.BaseConstant;
import com.belranex.nydaily.R;
import com.belranex.nydaily.adapter.DiscussAdapter;
import com.belranex.nydaily.base.SlidingActivity;
import com.belranex.nydaily.dialog.DiscussDialog;
import com.belranex.nydaily.dialog.GoldDialog;
import com.belranex.nydaily.requestbean.GetDiscussListReq;
import com.belranex.nydaily.responbean.BaseBeanRsp;
import com.belranex.nydaily.responbean.GetDiscussListRsp;
import com.belranex.nydaily.view.RecycleViewDivider;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

/**
 * 评论详情
 */
public class DiscussActivity extends SlidingActivity implements View.OnClickListener {


    private  XRecyclerView recyclerview;
    private DiscussAdapter adapter;
    /**
     * Current page, shared by the loading listener, the receiver and both response listeners. A
     * value of 1 marks a refresh and any higher value marks a load-more.
     */
    private  int pageIndex = 1;
    /**
     * This is -1 when the intent has no NEWS_ID extra. The value is passed on both to the adapter
     * and to DiscussDialog.
     */
    private int newsid;
    private LinearLayout pinglunLayout;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_discuss);
        newsid = getIntent().getIntExtra(BaseConstant.NEWS_ID, -1);
        ((TextView) findViewById(R.id.topTitle)).setText("评论");
        findViewById(R.id.back).setOnClickListener(this);
        recyclerview = findViewById(R.id.recyclerview);
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        recyclerview.setRefreshProgressStyle(22);
        recyclerview.setLoadingMoreProgressStyle(7);
        recyclerview.addItemDecoration(new RecycleViewDivider(this,LinearLayoutManager.HORIZONTAL, 1, getResources().getColor(R.color.line)));
        adapter = new DiscussAdapter(this,newsid);
        recyclerview.setAdapter(adapter);
        recyclerview.setLoadingListener(new XRecyclerViewLoadingListener());
        // onCreate makes no direct getData call, so the first page arrives through this refresh,
        // which runs the listener set just above.
        recyclerview.setRefreshing(true);
        pinglunLayout = findViewById(R.id.pinglunLayout);
        findViewById(R.id.shuo).setOnClickListener(this);
        // The receiver is registered once here and removed in onDestroy. REFRESHDATA serves as both
        // the action and the extra key.
        IntentFilter filter=new IntentFilter();
        filter.addAction(REFRESHDATA);
        registerReceiver(receiver,filter);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // unregisterReceiver throws if the receiver is not registered, and the catch keeps
        // onDestroy from crashing.
        try{
            unregisterReceiver(receiver);
        }catch(Exception e){
            e.printStackTrace();
        }
    }


    BroadcastReceiver receiver =new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if(intent!=null){
                String gift=intent.getStringExtra(REFRESHDATA);
                // A broadcast without the extra only reloads the list; a broadcast with it also
                // shows the gift dialog.
                if (gift != null) {
                    Message message = new Message();
                    message.obj = intent.getStringExtra(REFRESHDATA);
                    goldHandler.sendMessage(message);
                }
                // Every broadcast restarts at page 1, so whatever the user had paged through is
                // asked for again from the top.
                pageIndex=1;
                getData();
            }
        }
    };

    /**
     * 赠送的礼物Handler,
     */
    private Handler goldHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            Object gift = msg.obj;
            // msg.obj is always a non-null string here, because the receiver sends a message only
            // after its null check.
            final GoldDialog dialog = new GoldDialog(DiscussActivity.this, gift.toString());
            // Showing a dialog on a finishing activity has no live window to attach to, so the
            // show and the timed cancel are skipped.
            if (!isFinishing()) {
                dialog.show();
                // The handler is created on the main thread, so the cancel also runs there, 1500
                // ms after the show.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        dialog.cancel();
                    }
                }, 1500);
            }
        }
    };

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.shuo:
                // The dialog is given newsid, -1 and the REFRESHDATA string, the same string the
                // receiver filters on.
                DiscussDialog dialog = new DiscussDialog(this, newsid, -1,REFRESHDATA);
                dialog.show();
                break;
        }
    }

    /**
     * One string serves as the broadcast action, the extra key and the value handed to
     * DiscussDialog.
     */
    String REFRESHDATA="REFRESHDATA";

    void getData() {
        GetDiscussListReq req =new GetDiscussListReq();
        req.newsid=newsid;
        req.pageIndex=pageIndex;
        // The page size of 20 has to match the % 20 test in onLoadMore, which guesses from it
        // whether another page exists.
        req.pageSize=20;
        App.getInstance().requestJsonData(req, new dataListener(), new errorListener());
    }

    class XRecyclerViewLoadingListener implements XRecyclerView.LoadingListener {

        @Override
        public void onRefresh() {
            pageIndex = 1;
            getData();
        }

        @Override
        public void onLoadMore() {
            // A full last page suggests there is more. For example, 40 rows gives 40 % 20 == 0, so
            // page 3 is requested, while 35 rows ends paging. An empty list also passes the test,
            // and page 2 is requested.
            if (adapter.getItemCount() % 20 == 0) {
                pageIndex = ++pageIndex;
                getData();
            } else {
                recyclerview.noMoreLoading();
            }
        }

    }

    class errorListener implements Response.ErrorListener {
        @Override
        public void onErrorResponse(VolleyError error) {
            // pageIndex tells which spinner to stop: page 1 came from a refresh, later pages from
            // load-more, whose page is given back so the next load-more asks for it again.
            if (pageIndex == 1) {
                recyclerview.refreshComplete();
            }
            if (pageIndex != 1) {
                recyclerview.loadMoreComplete();
                pageIndex--;
            }
        }
    }

    class dataListener implements Response.Listener<BaseBeanRsp<GetDiscussListRsp>>{
        @Override
        public void onResponse(BaseBeanRsp<GetDiscussListRsp> response) {
            // The list changes only when verification is set. A refused reply ends like a failed
            // request.
            if (response.verification) {
                adapter.notifyData(response.data,pageIndex);
                if (pageIndex == 1) {
                    recyclerview.refreshComplete();
                }
                if (pageIndex != 1) {
                    recyclerview.loadMoreComplete();
                }
            } else {
                // The argument is null because onErrorResponse never reads it.
                new errorListener().onErrorResponse(null);
            }
        }
    }
}
