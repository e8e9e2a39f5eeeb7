/*
 * Shows one user activity entry, received as the "bean" extra, as a header card above a paged list
 * of its discussion. The header holds the author, text, image, like and comment counts, and a grid
 * of likers. getData sends the list request for the current pageIndex and also refreshes the
 * header counts. pageIndex is shared by pull-to-refresh, load-more, the adapter callback and the
 * broadcast receiver, and the response and error listeners read it to choose between replacing or
 * appending rows and which spinner to close. A successful like bumps the count and re-fetches the
 * liker grid. A confirmed delete finishes the screen, with result 1 when the server reports
 * success.
 */
package com.belranex.nydaily.mine;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.belranex.nydaily.App;
import com.belranex.nydaily.BaseConstant;
import com.belranex.nydaily.R;
import com.belranex.nydaily.adapter.UserDynamicGridAdapter;
import com.belranex.nydaily.adapter.UserDynamicNewsAdapter;
import com.belranex.nydaily.base.SlidingActivity;
import com.belranex.nydaily.dialog.DialogDiscuss;
import com.belranex.nydaily.dialog.DialogSureDynamic;
import com.belranex.nydaily.dialog.DialogUserDynamicChoice;
import com.belranex.nydaily.news.NewsDetailsActivity;
import com.belranex.nydaily.pulltorefresh.PullToRefreshLayout;
import com.belranex.nydaily.requestbean.BeanGetActivestatesList;
import com.belranex.nydaily.requestbean.BeanGetDiscussTop2;
import com.belranex.nydaily.requestbean.BeanSetDiscussDel;
import com.belranex.nydaily.requestbean.BeanSetDiscussTop;
import com.belranex.nydaily.requestbean.GetDiscussListReq;
import com.belranex.nydaily.responbean.BaseBeanRsp;
import com.belranex.nydaily.responbean.GetActivestatesListBean;
import com.belranex.nydaily.responbean.GetDiscussListRsp;
import com.belranex.nydaily.responbean.GetDynamicShareListBean;
import com.belranex.nydaily.responbean.SetDiscussListBean;
import com.belranex.nydaily.responbean.SetDiscussTopBean;
import com.belranex.nydaily.slidingback.IntentUtils;
import com.belranex.nydaily.tools.GlideTools;
import com.belranex.nydaily.tools.ScreenUtil;
import com.belranex.nydaily.tools.TimeType;
import com.belranex.nydaily.view.CircularImage;

import java.io.Serializable;

public class ActivityUserDynamicNews extends SlidingActivity{
    /**
     * Sent as the page size of every list request and also used by onLoadMore to decide whether
     * another page may exist.
     */
    int pageSize = 10;
    /**
     * One-based page number; reset to 1 by refresh, the broadcast and the adapter callback, and
     * stepped back by errorListener when a load-more fails.
     */
    int pageIndex = 1;
    PullToRefreshLayout mPulltoRefresh;
    ListView mListView;
    UserDynamicNewsAdapter mAdapter;
    GetDiscussListReq mRequest = new GetDiscussListReq();
    View mHeadView;
    FrameLayout mHeadImgLayout;
    TextView name1,comment1,time1,comment_num1,details1,jiantou1;
    ImageView img1;
    CircularImage img_head1;
    GridView gridview;
    /**
     * The entry on show; dateNewZanlistener sets its selfpraise to 1 after a successful like.
     */
    GetActivestatesListBean bean;
    LinearLayout newscomment;
    TextView title;//顶部标题
    TextView num;
    CheckedTextView zan_num1;
    UserDynamicGridAdapter mGridAdapter;

    /**
     * A single instance, reused and refilled by upHeadData on every getData call.
     */
    BeanGetActivestatesList mHeadRequest;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_dynamic_news);
        // The entry must arrive as a Serializable "bean" extra, because initViews and initHeadView
        // read its fields with no null check.
        if(getIntent().hasExtra("bean")) bean = (GetActivestatesListBean)getIntent().getSerializableExtra("bean");
        newscomment = findViewById(R.id.newscomment);
        title = findViewById(R.id.title);
        num = findViewById(R.id.num);
        mPulltoRefresh = findViewById(R.id.mPulltoRefresh);
        mListView = findViewById(R.id.mListView);
        title.setText("详情");
        title.setTextColor(Color.GRAY);
        // initViews must run before getData, since it fills mRequest's ids and creates
        // mHeadRequest.
        initViews();
        getData();
        // Any "DYNAMICNEWSDATA" broadcast reloads page 1 and the header; registered once, removed
        // in onDestroy.
        IntentFilter filter = new IntentFilter();
        filter.addAction("DYNAMICNEWSDATA");
        registerReceiver(receiver,filter);
    }

    void initViews(){
        num.setVisibility(View.GONE);
        mPulltoRefresh.requestLayout();
        mPulltoRefresh.setOnRefreshListener(new refreshListener());
        // The adapter can ask for a reload, which restarts paging at page 1.
        mAdapter = new UserDynamicNewsAdapter(this,bean,new UserDynamicNewsAdapter.UpData() {
            @Override
            public void execute() {
                pageIndex = 1;
                getData();
            }
        });
        mGridAdapter = new UserDynamicGridAdapter(this);
        mListView.setAdapter(mAdapter);
        initHeadView();


        // Discussion is looked up by the entry's subclass as newsid and its sourceid as headid;
        // the server is asked for pageSize rows per page, the size load-more tests.
        mRequest.newsid = bean.subclass;
        mRequest.headid = bean.sourceid;
        mRequest.pageSize = pageSize;

        mHeadRequest = new BeanGetActivestatesList();
    }


    /**
     * Each call, whether from refresh or load-more, also re-fetches the header's like and comment
     * counts.
     */
    void getData(){
        mRequest.pageIndex = pageIndex;
        // Replies go to dataListener and failures go to errorListener, and both read pageIndex as
        // it is when they arrive.
        App.getInstance().requestJsonData(mRequest,new dataListener(),new errorListener());

        upHeadData();
    }

    /**
     * Fills the reused header request with the current user and the entry's ids. No error listener
     * is passed, so on failure the header keeps its old numbers.
     */
    void upHeadData(){

        mHeadRequest.userid = App.getInstance().getCurrentUser().userid;
        mHeadRequest.sourceid = bean.sourceid;
        mHeadRequest.mainclassid = bean.mainclass;
        App.getInstance().requestJsonData(mHeadRequest,new dataHeadListener(),null);

    }
    /**
     * 点讨论
     */
    public void discuss(View v){
        // The action string given to the dialog is the same one the receiver registered in onCreate
        // listens for.
        DialogDiscuss dialog = new DialogDiscuss(this,bean.subclass,bean.sourceid,"DYNAMICNEWSDATA",false);
        dialog.show();
    }
    /**
     * 加载头部
     */
    public void initHeadView(){
        // Inflated with no parent; the view is attached only later by addHeaderView at the end of
        // this method.
        mHeadView = LayoutInflater.from(this).inflate(R.layout.headview_user_dynamic_news,null);
        name1=mHeadView.findViewById(R.id.name1);
        comment1=mHeadView.findViewById(R.id.comment1);
        time1=mHeadView.findViewById(R.id.time1);
        zan_num1=mHeadView.findViewById(R.id.zan_num1);
        comment_num1=mHeadView.findViewById(R.id.comment_num1);
        details1=mHeadView.findViewById(R.id.details1);
        jiantou1=mHeadView.findViewById(R.id.jiantou1);
        img1=mHeadView.findViewById(R.id.img1);
        img_head1=mHeadView.findViewById(R.id.img_head1);
        gridview = mHeadView.findViewById(R.id.gridview);
        mHeadImgLayout =mHeadView.findViewById(R.id.mHeadImgLayout);
        // The header starts from the bean's own values, and dataHeadListener later overwrites the
        // like state, like count and comment count from the server.
        name1.setText(bean.username);
        comment1.setText(bean.note);
        time1.setText(TimeType.time(bean.addtime));
        // The number is concatenated to a String, because TextView.setText(int) would treat it as
        // a string resource id.
        zan_num1.setText(""+bean.support);
        zan_num1.setChecked(bean.selfpraise != 0);
        comment_num1.setText(""+bean.commentcount);
        details1.setText(bean.title);
        mHeadView.findViewById(R.id.head_jiantou).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ActivityUserDynamicNews.this,ActivityUserDynamicHead.class);
                // Passes the liker list currently held by the grid adapter, cast to Serializable
                // for the extra.
                intent.putExtra("mImgResult",(Serializable)mGridAdapter.getList());
                IntentUtils.getInstance().startActivity(ActivityUserDynamicNews.this,intent);
            }
        });

        // Liker avatars are fetched once here and fetched again only after a successful like.
        BeanGetDiscussTop2 likers = new BeanGetDiscussTop2();
        likers.commendid = bean.sourceid;
        App.getInstance().requestJsonData(likers,new dateNewZanListlistener(),null);
        // The thumbnail is a square one fifth of the screen width, so a 1080 px wide screen gives
        // a 216 by 216 image.
        img1.getLayoutParams().width=ScreenUtil.getScreenWidth(this)/5;
        img1.getLayoutParams().height=ScreenUtil.getScreenWidth(this)/5;

        gridview.setAdapter(mGridAdapter);

        // Uses the first image if there is one, otherwise an empty string, together with a default
        // drawable.
        GlideTools.Glide(this, bean.images != null && bean.images.size() > 0 ? bean.images.get(0) : "",img1,R.drawable.pic_dongtai);

        GlideTools.Glide(this, bean.portrait != null ? bean.portrait : "",img_head1,R.drawable.dongtai_touxian);

        jiantou1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteNewsComment();
            }
        });

        img1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ActivityUserDynamicNews.this, NewsDetailsActivity.class);
                intent.putExtra(BaseConstant.NEWS_ID,bean.subclass);
                IntentUtils.getInstance().startActivity(ActivityUserDynamicNews.this,intent);
            }
        });

        details1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ActivityUserDynamicNews.this, NewsDetailsActivity.class);
                intent.putExtra(BaseConstant.NEWS_ID,bean.subclass);
                IntentUtils.getInstance().startActivity(ActivityUserDynamicNews.this,intent);
            }
        });

        zan_num1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Checks both the bean flag and the checked state, so a like reported by
                // dataHeadListener also blocks a repeat.
                if (bean.selfpraise == 1 || zan_num1.isChecked()) {
                    Toast.makeText(ActivityUserDynamicNews.this, "您已经点过赞了！", Toast.LENGTH_SHORT).show();
                } else {
                    // In this branch bean.selfpraise is not 1, so isItHasZan is always false here.
                    dianzan(bean.sourceid, 1, bean.selfpraise == 1? true:false);
                }
            }
        });

        //显示和跳转头部图片
        mHeadImgLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(ActivityUserDynamicNews.this,ActivityUserDynamicHead.class);
                intent.putExtra("mImgResult",(Serializable)mGridAdapter.getList());
                IntentUtils.getInstance().startActivity(ActivityUserDynamicNews.this,intent);
            }
        });
        mListView.addHeaderView(mHeadView);
    }
    /**
     * 删除评论
     */
    void deleteNewsComment() {
        // The option and id passed to execute are ignored, so any choice leads to the delete
        // confirmation.
        DialogUserDynamicChoice dialog = new DialogUserDynamicChoice(ActivityUserDynamicNews.this, 11, new DialogUserDynamicChoice.DialogUserDynamicListener() {
            @Override
            public void execute(int executeOption, int executeId) {
                new DialogSureDynamic(ActivityUserDynamicNews.this, "确定要删除这条评论吗？", new DialogSureDynamic.DialogSureOnSuccess() {
                    @Override
                    public void onSuccess() {
                        BeanSetDiscussDel delete = new BeanSetDiscussDel();
                        // Deletes by the entry's sourceid, the same id the header and likes use.
                        delete.id = bean.sourceid;
                        App.getInstance().requestJsonData(delete, new discussListener(), null);
                    }
                }).show(getSupportFragmentManager(), "");
            }
        });
        dialog.show();
    }
    /**
     * 点赞
     * @param id
     * @param status      1 点赞
     * @param isItHasZan  是否已经赞过
     */
    void dianzan(int id, int status, boolean isItHasZan){
        // Only status 1 does anything; 0 and any other value return with no request.
        switch (status){
            case 0:

                break;
            case 1:
                // Repeats the caller's guard so that any other caller also cannot like twice.
                if(isItHasZan || zan_num1.isChecked()) {
                    Toast.makeText(this, "您已经点过赞了！", Toast.LENGTH_SHORT).show();
                }else{
                    BeanSetDiscussTop req = new BeanSetDiscussTop();
                    req.userid = App.getInstance().getCurrentUser().userid;
                    req.commendid = id;
                    req.flag = 1;
                    App.getInstance().requestJsonData(req,new dateNewZanlistener(),null);
                }

                break;
        }
    }
    @Override
    protected void onDestroy() {
        // Pairs with the registerReceiver call in onCreate.
        unregisterReceiver(receiver);
        super.onDestroy();
    }
    public void back(View v) {
        // Result 1 is also what discussListener sets after a successful delete.
        setResult(1);
        finish();
    }
    BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Called on the main thread, so this reset and reload touch the same state as the UI
            // listeners.
            pageIndex = 1;
            getData();
        }
    };


    // 下拉刷新
    class refreshListener implements PullToRefreshLayout.OnRefreshListener{
        @Override
        public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
            pageIndex = 1;
            getData();
        }
        @Override
        public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
            // A row count that is a multiple of pageSize means the last page was full. With 20
            // rows, page 3 is requested; with 17 rows, the end toast is shown. Zero rows also pass
            // the test and ask for the next page.
            if (mAdapter.getCount() % pageSize == 0  ) {
                pageIndex++;
                getData();
            } else {
                Toast.makeText(ActivityUserDynamicNews.this, "已经全部加载完", Toast.LENGTH_SHORT).show();
                mPulltoRefresh.loadmoreFinish(PullToRefreshLayout.SUCCEED);
            }
        }
    }
    // 数据监听
    class dataListener implements Response.Listener<BaseBeanRsp<GetDiscussListRsp>> {
        @Override
        public void onResponse(BaseBeanRsp<GetDiscussListRsp> response) {
            if( response.verification){
                // Page 1 replaces the list and later pages are appended.
                if(pageIndex == 1)mAdapter.setList(response.data);else mAdapter.addAll(response.data);
                if(pageIndex == 1)mPulltoRefresh.refreshFinish(PullToRefreshLayout.SUCCEED);else mPulltoRefresh.loadmoreFinish(PullToRefreshLayout.SUCCEED);

            }else{
                // A refused reply ends like a failed request.
                new errorListener().onErrorResponse(null);
            }
        }
    }

    class errorListener implements Response.ErrorListener {
        @Override
        public void onErrorResponse(VolleyError error) {
            // The spinner closes as failed; a failed load-more gives its page back.
            if(pageIndex == 1)mPulltoRefresh.refreshFinish(PullToRefreshLayout.FAIL);else mPulltoRefresh.loadmoreFinish(PullToRefreshLayout.FAIL);
            // Rolls back the increment from onLoadMore, so a retry asks for the same page; for
            // example, 3 goes back to 2.
            if(pageIndex != 1)pageIndex--;
        }
    }


    class dataHeadListener implements Response.Listener<BaseBeanRsp<GetActivestatesListBean>>{

        @Override
        public void onResponse(BaseBeanRsp<GetActivestatesListBean> response) {
            // Only the first element of the reply is used.
            if(response.verification && response.data!= null && response.data.size() > 0){
                GetActivestatesListBean head = response.data.get(0);
                zan_num1.setText(""+head.support);
                zan_num1.setChecked(head.selfpraise != 0);
                comment_num1.setText("" + head.commentcount);
            }
        }
    }


    class discussListener implements Response.Listener<BaseBeanRsp<SetDiscussListBean>> {
        @Override
        public void onResponse(BaseBeanRsp<SetDiscussListBean> response) {
            if( response.verification){
                if(response.data != null && response.data.size() > 0 ) {
                    Toast.makeText(ActivityUserDynamicNews.this, response.data.get(0).msg, Toast.LENGTH_SHORT).show();
                    // Counts as deleted when state is 1 or the message ends with the deleted text;
                    // only then is result 1 set.
                    if(response.data.get(0).state == 1 || response.data.get(0).msg.endsWith("评论已删除!")){
                        ActivityUserDynamicNews.this.setResult(1);
                    }
                    // The screen closes whenever the reply carries data, even if the delete was
                    // refused.
                    finish();
                }

            }
        }
    }

    /**
     * 用户点赞
     */
    class dateNewZanlistener implements Response.Listener<BaseBeanRsp<SetDiscussTopBean>>{
        @Override
        public void onResponse(BaseBeanRsp<SetDiscussTopBean> list) {
            // A reply without data (a refused like) changes nothing.
            if(list.data == null || list.data.size() == 0) return;
            Toast.makeText(ActivityUserDynamicNews.this,list.data.get(0).msg,Toast.LENGTH_SHORT).show();
            if(list.data.get(0).state == 1){
                // Adds one to the shown count, so "4" becomes "5".
                zan_num1.setText(""+(Integer.parseInt(zan_num1.getText().toString())+1));
                zan_num1.setChecked(true);
                bean.selfpraise = 1;
                // Re-fetches the likers so that the grid includes the current user.
                BeanGetDiscussTop2 likers = new BeanGetDiscussTop2();
                likers.commendid = bean.sourceid;
                App.getInstance().requestJsonData(likers,new dateNewZanListlistener(),null);
            }
        }
    }
    class dateNewZanListlistener implements Response.Listener<BaseBeanRsp<GetDynamicShareListBean>>{
        @Override
        public void onResponse(BaseBeanRsp<GetDynamicShareListBean> list) {
            // Hidden first, and shown again only when the first element has a non-empty
            // supportlist, so an empty reply leaves the grid hidden.
            mHeadImgLayout.setVisibility(View.GONE);
            if(list.data != null && list.data.size() > 0 && list.data.get(0).supportlist != null &&  list.data.get(0).supportlist.size() > 0) {
                mHeadImgLayout.setVisibility(View.VISIBLE);
                mGridAdapter.setList(list.data.get(0).supportlist);
            }
        }
    }








}
