/*
 * Shows a paged list of comments for one item, under a header passed in by the caller. Pages of 20
 * are fetched with one of two request types, chosen by ismedia. Pull-to-refresh reloads page 1,
 * and load-more asks for the next page while the loaded count is a multiple of 20. Posting goes
 * through DialogInstitu. Each broadcast with action "3" reloads page 1, adds to the count returned
 * to the caller as result code 3, and may flash a GoldDialog. The receiver must stay registered
 * until onDestroy unregisters it.
 */
package com.belranex.nydaily.goverment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.belranex.nydaily.App;
import com.belranex.nydaily.R;
import com.belranex.nydaily.adapter.CommentAdapter;
import com.belranex.nydaily.base.SlidingActivity;
import com.belranex.nydaily.dialog.DialogInstitu;
import com.belranex.nydaily.dialog.GoldDialog;
import com.belranex.nydaily.requestbean.GetInstitutionsComment1Req;
import com.belranex.nydaily.requestbean.GetMediaCommentReq;
import com.belranex.nydaily.responbean.BaseBeanRsp;
import com.belranex.nydaily.responbean.GetDiscussList1Rsp;
import com.belranex.nydaily.view.RecycleViewDivider;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class ActivityInstituComment extends SlidingActivity{
    TextView state, newTitle, timer, num, topTitle;
    XRecyclerView instituList;
    LinearLayout write;
    /**
     * Always 1. It is passed to the adapter together with each page of data.
     */
    int isInstituComment = 1;
    /**
     * The last page requested. Error and refused responses step it back by one, so a failed page
     * is asked for again.
     */
    int pageIndex = 1;
    CommentAdapter adapterNew;
    int infoid;
    int infotype;
    int ismedia;
    String timers,titles, states;
    /**
     * Counts the broadcasts received while this screen is open. Only this count goes back to the
     * caller.
     */
    private int commentNum = 0;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing "ismedia" extra defaults to 1, which selects the institution request in
        // getCommentList.
        ismedia=getIntent().getIntExtra("ismedia",1);
        infoid = getIntent().getIntExtra("infoid", 1);
        infotype = getIntent().getIntExtra("infotype", 1);
        titles=getIntent().getStringExtra("titles");
        states=getIntent().getStringExtra("states");
        timers=getIntent().getStringExtra("timers");
        setContentView(R.layout.activity_institu_comment);
        newTitle = findViewById(R.id.newTitle);
        state = findViewById(R.id.state);
        timer = findViewById(R.id.timer);
        num = findViewById(R.id.num);
        topTitle = findViewById(R.id.topTitle);
        instituList = findViewById(R.id.instituList);
        write = findViewById(R.id.write);
        // Registered once for the screen's life. Same action string "3" as in ActivityInfodetail,
        // so a posted comment reaches both screens.
        registerReceiver(receiver, new IntentFilter("3"));
        initData();
    }

    void initData() {
        newTitle.setText(titles);
        state.setText(states);
        // When no time was passed, the layout's own text stays.
        if(timers!=null){
            timer.setText(timers);
        }
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        instituList.setLayoutManager(linearLayoutManager);
        instituList.setRefreshProgressStyle(21);//设置下拉刷新Progress的样式。
        instituList.setLoadingMoreProgressStyle(25);//设置上拉加载更多progress的样式。
        instituList.setArrowImageView(R.drawable.iconfont_downgrey);
        instituList.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.HORIZONTAL, 1, getResources().getColor(R.color.line)));
        adapterNew = new CommentAdapter(this);
        instituList.setAdapter(adapterNew);
        instituList.setLoadingListener(new XRecyclerViewLoadingListener());
        getCommentList(1);
    }

    private void getCommentList(int index) {
        // Both requests are built with the same values, but only the one chosen by ismedia is
        // sent.
        pageIndex = index;
        GetInstitutionsComment1Req instituCommentList = new GetInstitutionsComment1Req();
        instituCommentList.infoid = infoid;
        instituCommentList.infotype = infotype;
        instituCommentList.pageIndex = pageIndex;
        instituCommentList.pageSize = 20;
        GetMediaCommentReq mediaComment=new GetMediaCommentReq();
        mediaComment.infoid = infoid;
        mediaComment.infotype = infotype;
        mediaComment.pageIndex = pageIndex;
        mediaComment.pageSize = 20;
        // Only 8 selects the media request; any other value uses the institution request. Both
        // share the same listeners, so they are handled as the same response type.
        if (ismedia == 8) {
            System.out.println("自媒体");
            App.getInstance().requestJsonData(mediaComment, new instituListener(), new errorListener());
        } else {
            App.getInstance().requestJsonData(instituCommentList, new instituListener(), new errorListener());
        }

    }

    public void topBack(View v) {
        finish();
    }

    public void write(View v) {
        // Uses the same action string "3" as ActivityInfodetail.c, but takes infotype from the
        // extras.
        new DialogInstitu(ActivityInstituComment.this, infoid, infotype, null, "3",ismedia).show();

    }

    BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if(intent!=null){
                // Reloads from page 1 so the new comment shows, and this also resets pageIndex.
                getCommentList(1);
                commentNum+=1;
                // Replaces the pending result on each broadcast with the running total. Example:
                // two posts leave result 3 with num 2.
                ActivityInstituComment.this.setResult(3, new Intent().putExtra("num", commentNum));
                String gift = intent.getStringExtra("3");
                if(gift!=null){
                    Message m=new Message();
                    m.obj=intent.getStringExtra("3");
                    goldHandler.sendMessage(m);
                }
            }
        }
    };

    /**
     * Posts the gift text to a GoldDialog on this screen's thread. The dialog is shown only while
     * the screen is not finishing, and it is cancelled after 1500 ms.
     */
    private Handler goldHandler = new Handler(){

        @Override
        public void handleMessage(Message msg) {
            Object gift = msg.obj;
            final GoldDialog dialog = new GoldDialog(ActivityInstituComment.this, gift.toString());

            if (!isFinishing())//如果界面未关闭就显示对话框
            {
                dialog.show();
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
    protected void onDestroy() {
        // Balances the registerReceiver call made in onCreate.
        unregisterReceiver(receiver);
        super.onDestroy();
    }


    class XRecyclerViewLoadingListener implements XRecyclerView.LoadingListener {
        @Override
        public void onRefresh() {
            pageIndex = 1;
            getCommentList(pageIndex);
        }

        @Override
        public void onLoadMore() {
            // A full last page is taken to mean more may follow. Example: 40 items requests page
            // 3, while 35 ends loading. An empty list also counts as a multiple of 20, so it asks
            // for the next page.
            if (adapterNew.getItemCount() % 20 == 0) {
                // Raises pageIndex by exactly one; assigning the pre-incremented value back gives
                // the same result.
                pageIndex = ++pageIndex;
                getCommentList(pageIndex);
            } else {
                instituList.noMoreLoading();
            }
        }

    }

    class errorListener implements Response.ErrorListener {
        @Override
        public void onErrorResponse(VolleyError volleyError) {
            // A failed later page is not counted as loaded, so the next load-more asks for it again.
            if (pageIndex > 1) pageIndex--;
            // Both completions are called because the failed request may have come from either
            // refresh or load-more.
            instituList.refreshComplete();
            instituList.loadMoreComplete();
        }
    }

    class instituListener implements Response.Listener<BaseBeanRsp<GetDiscussList1Rsp>> {
        @Override
        public void onResponse(BaseBeanRsp<GetDiscussList1Rsp> instituCommentBeen) {
            // Only responses with verification set update the list. Others leave the current items
            // unchanged, and a refused later page is asked for again on the next load-more.
            if(instituCommentBeen.verification){
            // Passes the current page number and isInstituComment along with the data.
            adapterNew.notifyData(instituCommentBeen.data, pageIndex, isInstituComment);}
            else if (pageIndex > 1) pageIndex--;
            instituList.refreshComplete();
            instituList.loadMoreComplete();

        }


    }
    /**
     * Maps a state string to an opaque ARGB color: the first literal gives green-tinted
     * 0xff8bc322, the second 0xffac2b2f, and any other text 0xff00a0e6. state must not be null.
     */
    int color(String state){
        return state.equals("已提交")?0xff8bc322:state.equals("未受理")?0xffac2b2f:0xff00a0e6;
    }
}
