/*
 * Shows one shared item passed in as the "bean" extra, with its text, image, author portrait, like
 * and comment counts and the avatars of those who liked it in a list header, and a paged list of
 * its comments below. onCreate reads the bean and binds views; initViews then builds the request
 * objects and adapters and calls initHeadView, and getData fetches a comment page and refreshes
 * the header counts. The shared pageIndex drives the paging: load more raises it, and refresh, a
 * broadcast or a deleted comment reset it to 1. The response listeners read pageIndex to decide
 * whether to replace or append. The ACTION string is given to the comment dialogs, and a broadcast
 * with that action reloads page 1.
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
import com.belranex.nydaily.R;
import com.belranex.nydaily.adapter.UserDynamicGridAdapter;
import com.belranex.nydaily.adapter.UserDynamicIshowCommentAdapter;
import com.belranex.nydaily.base.SlidingActivity;
import com.belranex.nydaily.dialog.DialogDiscussDynamicIshowComment;
import com.belranex.nydaily.dialog.DialogDiscussDynamicIshowSourceComment;
import com.belranex.nydaily.dialog.DialogSureDynamic;
import com.belranex.nydaily.dialog.DialogUserDynamicChoice;
import com.belranex.nydaily.pulltorefresh.PullToRefreshLayout;
import com.belranex.nydaily.requestbean.BeanGetActivestatesList;
import com.belranex.nydaily.requestbean.BeanGetInteractDynamicCommentSupportList;
import com.belranex.nydaily.requestbean.BeanSetInteractCommentDelete;
import com.belranex.nydaily.requestbean.BeanSetInteractCommentSupport;
import com.belranex.nydaily.requestbean.GetIshowDiscussListReq;
import com.belranex.nydaily.responbean.BaseBeanRsp;
import com.belranex.nydaily.responbean.GetActivestatesListBean;
import com.belranex.nydaily.responbean.GetDiscussListRsp1;
import com.belranex.nydaily.responbean.GetDynamicShareListBean;
import com.belranex.nydaily.responbean.GetInteractDetialBean;
import com.belranex.nydaily.responbean.SetInteractCommentDeleteBean;
import com.belranex.nydaily.slidingback.IntentUtils;
import com.belranex.nydaily.tools.GlideTools;
import com.belranex.nydaily.tools.ScreenUtil;
import com.belranex.nydaily.tools.TimeType;
import com.belranex.nydaily.view.CircularImage;

import java.io.Serializable;

/**
 * 精彩瞬间评论详情
 */
public class ActivityUserDynamicIshowComment extends SlidingActivity {

    /**
     * Header widgets, filled by initHeadView from the inflated header layout, together with the
     * title bar views bound in onCreate.
     */
    TextView name1, comment1, time1, comment_num1, details1, jiantou1, title, num;
    LinearLayout newscomment;
    CheckedTextView zan_num1;
    ImageView img1;
    CircularImage img_head1;
    GridView gridview;
    FrameLayout mHeadImgLayout;
    // 上拉刷新
    PullToRefreshLayout mPulltoRefresh;
    ListView mListView;

    View mHeadView;

    UserDynamicIshowCommentAdapter mAdapter;

    /**
     * The item being shown. initViews and initHeadView read its fields directly, so the activity
     * expects the "bean" extra to be present.
     */
    GetActivestatesListBean bean;

    // 获取请求数据
    GetIshowDiscussListReq mRequest;
    /**
     * Broadcast action, the class's simple name. It is registered in onCreate and passed to both
     * comment dialogs.
     */
    public static String ACTION = ActivityUserDynamicIshowComment.class.getSimpleName();
    /**
     * Sent as the page size and also used by onLoadMore to judge whether a full last page arrived.
     */
    int pageSize = 10;
    /**
     * One-based page number shared by getData, the listeners and the refresh handlers.
     */
    int pageIndex = 1;

    // 请求顶部点赞的头像
    BeanGetInteractDynamicCommentSupportList mRequestZanImg;
    UserDynamicGridAdapter mGridAdapter;
    // 获取头布局数据
    BeanGetActivestatesList mHeadRequest;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_dynamic_news);
        if (getIntent().hasExtra("bean")) {
            bean = (GetActivestatesListBean) getIntent().getSerializableExtra("bean");
        }
        newscomment = findViewById(R.id.newscomment);
        title = findViewById(R.id.title);
        num = findViewById(R.id.num);
        mPulltoRefresh = findViewById(R.id.mPulltoRefresh);
        mListView = findViewById(R.id.mListView);
        title.setText("详情");
        title.setTextColor(Color.GRAY);
        // initViews must run after bean and the list views are set, and before getData, which
        // reuses the request objects it builds.
        initViews();
        getData();
        // 动态注册广播接收者，只注册一次（onDestroy 注销）
        IntentFilter filter = new IntentFilter();
        filter.addAction(ACTION);
        registerReceiver(receiver, filter);
    }

    void initViews() {
        num.setVisibility(View.GONE);
        mPulltoRefresh.requestLayout();
        mPulltoRefresh.setOnRefreshListener(new refreshListener());
        // 评论列表
        mRequest = new GetIshowDiscussListReq();
        // The comment list request takes bean.subclass as its sourceid and bean.sourceid as its
        // commentid. The liker and header requests also key on bean.sourceid.
        mRequest.sourceid = bean.subclass;
        mRequest.commentid = bean.sourceid;
        mRequest.pageSize = pageSize;

        // 点赞头像
        mRequestZanImg = new BeanGetInteractDynamicCommentSupportList();
        mRequestZanImg.commentid = bean.sourceid;

        // 头布局数据
        mHeadRequest = new BeanGetActivestatesList();

        mAdapter = new UserDynamicIshowCommentAdapter(this, new UserDynamicIshowCommentAdapter.ItemListener() {
            @Override
            public void OnClick(final int position) {
                // Compares the comment's author with the current user id, or with 0 when nobody is
                // logged in. On a match, choice mode 2 offers deletion; otherwise mode 32 opens a
                // reply to that comment.
                if (mAdapter.getList().get(position).userid == (App.getInstance().isLogin() ? App
                        .getInstance().getCurrentUser().userid : 0)) {
                    new DialogUserDynamicChoice(ActivityUserDynamicIshowComment.this,
                            2,
                            new DialogUserDynamicChoice.DialogUserDynamicListener() {

                                @Override
                                public void execute(int index, int type) {
                                    BeanSetInteractCommentDelete delete = new BeanSetInteractCommentDelete();
                                    delete.commentid = mAdapter.getList().get(position).commentid;
                                    delete.userid = App.getInstance().getCurrentUser().userid;
                                    // false makes the delete callback reload page 1 instead of
                                    // closing the screen.
                                    App.getInstance().requestJsonData(delete, new setIshowCommentDelListener(false),
                                            null);
                                }
                            }).show();
                } else {
                    new DialogUserDynamicChoice(ActivityUserDynamicIshowComment.this,
                            32,
                            new DialogUserDynamicChoice.DialogUserDynamicListener() {

                                @Override
                                public void execute(int index, int type) {
                                    new DialogDiscussDynamicIshowComment(ActivityUserDynamicIshowComment.this,
                                            mAdapter.getList().get(position).newsid, mAdapter.getList().get(position)
                                            .commentid
                                            + "", ACTION).show();
                                }
                            }).show();
                }

            }
        });
        // Created before initHeadView, which attaches it to the header grid and whose avatar
        // request fills it.
        mGridAdapter = new UserDynamicGridAdapter(this);
        mListView.setAdapter(mAdapter);

        initHeadView();
    }

    /**
     * Sets the page on the shared request, then fires the list request and a separate header
     * refresh. The two replies arrive independently.
     */
    void getData() {
        mRequest.pageIndex = pageIndex;
        App.getInstance().requestJsonData(mRequest, new dataListener(), new errorListener());

        upHeadData();
    }

    void upHeadData() {
        // The header request needs a current user, since it reads getCurrentUser() without a login
        // check.
        mHeadRequest.userid = App.getInstance().getCurrentUser().userid;
        mHeadRequest.sourceid = bean.sourceid;
        mHeadRequest.mainclassid = bean.mainclass;
        App.getInstance().requestJsonData(mHeadRequest, new dataHeadListener(), null);
    }

    // 评论
    public void discuss(View view) {
        // The public (View) signature lets this be bound from a layout click attribute. It
        // comments on the item itself rather than on a listed comment.
        new DialogDiscussDynamicIshowSourceComment(this, bean.subclass, bean.sourceid + "", ACTION).show();
    }

    /**
     * 加载头部布局
     */
    public void initHeadView() {
        mHeadView = LayoutInflater.from(this).inflate(R.layout.headview_user_dynamic_ishow_comment, null);
        name1 = mHeadView.findViewById(R.id.name1);
        comment1 = mHeadView.findViewById(R.id.comment1);
        time1 = mHeadView.findViewById(R.id.time1);
        zan_num1 = mHeadView.findViewById(R.id.zan_num1);
        comment_num1 = mHeadView.findViewById(R.id.comment_num1);
        details1 = mHeadView.findViewById(R.id.details1);
        jiantou1 = mHeadView.findViewById(R.id.jiantou1);
        img1 = mHeadView.findViewById(R.id.img1);
        img_head1 = mHeadView.findViewById(R.id.img_head1);
        gridview = mHeadView.findViewById(R.id.gridview);
        mHeadImgLayout = mHeadView.findViewById(R.id.mHeadImgLayout);
        mHeadView.findViewById(R.id.head_jiantou).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ActivityUserDynamicIshowComment.this, ActivityUserDynamicHead.class);
                // Hands the liker list now held by the grid adapter to ActivityUserDynamicHead
                // under "mImgResult".
                intent.putExtra("mImgResult", (Serializable) mGridAdapter.getList());
                IntentUtils.getInstance().startActivity(ActivityUserDynamicIshowComment.this, intent);
            }
        });
        name1.setText(bean.username);
        comment1.setText(bean.note);
        time1.setText(TimeType.time(bean.addtime));
        zan_num1.setText(bean.support + "");
        // Any nonzero selfpraise shows the like as already checked.
        zan_num1.setChecked(bean.selfpraise == 0 ? false : true);
        comment_num1.setText(bean.commentcount + "");
        details1.setText(bean.title);
        // 点赞头像集合
        App.getInstance().requestJsonData(mRequestZanImg, new praiseListListener(), null);
        // Makes the image a square one fifth of the screen width, so a 1080 px wide screen gives
        // 216 by 216.
        img1.getLayoutParams().width = ScreenUtil.getScreenWidth(this) / 5;
        img1.getLayoutParams().height = ScreenUtil.getScreenWidth(this) / 5;
        gridview.setAdapter(mGridAdapter);
        // With no images, an empty string is passed and the placeholder drawable is shown.
        GlideTools.Glide(this, (bean.images != null && bean.images.size() > 0) ? bean.images
                        .get(0) : "", img1,
                R.drawable.pic_dongtai);
        GlideTools.Glide(this, bean.portrait != null ? bean.portrait : "", img_head1, R.drawable.dongtai_touxian);
        jiantou1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteIshow();
            }
        });
        zan_num1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A like is blocked if the bean says the user liked it or the view is already
                // checked. The checked state also covers likes reported by the header refresh.
                if ((bean.selfpraise == 1 || zan_num1.isChecked())) {
                    Toast.makeText(ActivityUserDynamicIshowComment.this, "您已经点过赞了！", Toast.LENGTH_SHORT).show();
                } else {
                    dianzan(bean.sourceid, 1, bean.selfpraise == 1 ? true : false);
                }
            }
        });
        mListView.addHeaderView(mHeadView);
    }

    /**
     * 获取到的头像url集合
     */
    class praiseListListener implements Response.Listener<BaseBeanRsp<GetDynamicShareListBean>> {

        @Override
        public void onResponse(BaseBeanRsp<GetDynamicShareListBean> list) {
            // Hidden first, then shown only when the first record carries a non-empty supportlist.
            // Otherwise the grid keeps its old list but stays hidden.
            mHeadImgLayout.setVisibility(View.GONE);
            if (list.verification && (list.data != null && list.data.size() > 0)
                    && (list.data.get(0).supportlist != null && list.data.get(0).supportlist.size() > 0)) {
                mHeadImgLayout.setVisibility(View.VISIBLE);
                mGridAdapter.setList(list.data.get(0).supportlist);
            }
        }

    }

    /**
     * 获取数据
     */
    class dataListener implements Response.Listener<BaseBeanRsp<GetDiscussListRsp1>> {
        @Override
        public void onResponse(BaseBeanRsp<GetDiscussListRsp1> response) {
            if (response.verification) {
                // Page 1 replaces the adapter contents and later pages append. A refused reply ends
                // like a failed request.
                if (pageIndex == 1) {
                    mAdapter.setList(response.data);
                } else {
                    mAdapter.addAll(response.data);
                }
                if (pageIndex == 1) {
                    mPulltoRefresh.refreshFinish(PullToRefreshLayout.SUCCEED);
                } else {
                    mPulltoRefresh.loadmoreFinish(PullToRefreshLayout.SUCCEED);
                }
            } else {
                // Passing null reuses the failure path, so a paged load more also gives back its
                // page number.
                new errorListener().onErrorResponse(null);
            }
        }
    }

    class errorListener implements Response.ErrorListener {
        @Override
        public void onErrorResponse(VolleyError error) {
            // The pull indicator finishes as failed, and a failed load more gives its page back.
            if (pageIndex == 1) {
                mPulltoRefresh.refreshFinish(PullToRefreshLayout.FAIL);
            } else {
                mPulltoRefresh.loadmoreFinish(PullToRefreshLayout.FAIL);
                pageIndex--;
            }
        }
    }

    class refreshListener implements PullToRefreshLayout.OnRefreshListener {
        @Override
        public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
            pageIndex = 1;
            getData();

        }

        @Override
        public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
            // A count divisible by pageSize suggests a full last page. With 20 comments, 20 % 10
            // == 0 and page 3 is requested. With 13, the "all loaded" toast shows and the
            // indicator still ends as succeeded.
            if (mAdapter.getCount() % pageSize == 0) {
                pageIndex++;
                getData();
            } else {
                Toast.makeText(ActivityUserDynamicIshowComment.this, "已经全部加载完", Toast.LENGTH_SHORT).show();
                mPulltoRefresh.loadmoreFinish(PullToRefreshLayout.SUCCEED);
            }
        }
    }

    /**
     * 删除精彩瞬间
     */
    void deleteIshow() {
        // Choice mode 31; only a selection reporting type 4 goes on to the confirmation dialog.
        new DialogUserDynamicChoice(this, 31,
                new DialogUserDynamicChoice.DialogUserDynamicListener() {

                    @Override
                    public void execute(int index, int type) {
                        if (type == 4) {
                            new DialogSureDynamic(ActivityUserDynamicIshowComment.this, "确定删除该条信息吗？",
                                    new DialogSureDynamic.DialogSureOnSuccess() {

                                        @Override
                                        public void onSuccess() {
                                            BeanSetInteractCommentDelete delete = new BeanSetInteractCommentDelete();
                                            // Deletes the item itself by sending bean.sourceid as
                                            // the comment id. The true flag closes the screen on
                                            // success.
                                            delete.commentid = bean.sourceid;
                                            delete.userid = App.getInstance().getCurrentUser().userid;
                                            App.getInstance().requestJsonData(delete, new setIshowCommentDelListener(true), null);
                                        }
                                    }).show(getSupportFragmentManager(), "");
                        }
                    }
                }).show();
    }

    /**
     * 精彩瞬间删除信息回调
     */
    class setIshowCommentDelListener implements Response.Listener<BaseBeanRsp<SetInteractCommentDeleteBean>> {

        /**
         * true for deleting the header item, false for deleting a comment in the list.
         */
        boolean flag;

        public setIshowCommentDelListener(boolean flag) {
            this.flag = flag;

        }

        @Override
        public void onResponse(BaseBeanRsp<SetInteractCommentDeleteBean> response) {
            if (response.verification) {
                // The server message is shown whenever data is present, but only state 1 closes
                // the screen or reloads.
                if (response.data != null && response.data.size() > 0) {
                    Toast.makeText(ActivityUserDynamicIshowComment.this, response.data.get(0).msg, Toast.LENGTH_SHORT).show();
                    if (response.data.get(0).state == 1) {
                        if (flag) {
                            finish();
                        } else {
                            pageIndex = 1;
                            getData();
                        }
                    }
                }
            }
        }
    }

    /**
     * 精彩瞬间点赞请求
     *
     * @param sourceId 评论id
     */
    void dianzan(int sourceId, int type, final boolean ischeck) {
        // The like request is built from bean.sourceid and the current user.
        BeanSetInteractCommentSupport support = new BeanSetInteractCommentSupport();
        support.commentid = bean.sourceid;
        support.userid = App.getInstance().getCurrentUser().userid;
        App.getInstance().requestJsonData(support, new setIshowCommentZanListener(), null);
    }

    /**
     * 精彩瞬间点赞回调
     */
    class setIshowCommentZanListener implements Response.Listener<BaseBeanRsp<GetInteractDetialBean>> {

        @Override
        public void onResponse(BaseBeanRsp<GetInteractDetialBean> response) {
            if (response.verification) {
                Toast.makeText(ActivityUserDynamicIshowComment.this, response.data.get(0).msg, Toast.LENGTH_SHORT).show();
                if (response.data.get(0).state == 1) {
                    // Raises the shown count locally by parsing the label, so "5" becomes "6".
                    // Then the avatar list is requested again to include the new liker.
                    zan_num1.setText((Integer.parseInt(zan_num1.getText().toString()) + 1) + "");
                    zan_num1.setChecked(true);
                    bean.selfpraise = 1;
                    // 点赞图像集合
                    App.getInstance().requestJsonData(mRequestZanImg, new praiseListListener(), null);
                }
            }

        }
    }

    /*
     * 收到广播后刷新评论列表
     */
    BroadcastReceiver receiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Any broadcast with ACTION restarts paging and reloads both the list and the header
            // counts.
            pageIndex = 1;
            getData();
        }
    };

    @Override
    protected void onDestroy() {
        // Pairs with the single registration in onCreate.
        unregisterReceiver(receiver);
        super.onDestroy();
    }

    /**
     * 获取到头部详情数据
     */
    class dataHeadListener implements Response.Listener<BaseBeanRsp<GetActivestatesListBean>> {

        @Override
        public void onResponse(BaseBeanRsp<GetActivestatesListBean> response) {
            if (response.verification) {
                if (response.data != null && response.data.size() > 0) {
                    // Only the first element of the response is used; an empty list leaves the
                    // header counts as they were.
                    GetActivestatesListBean head = response.data.get(0);
                    // Only the views change here, not bean. The server values replace the counts
                    // first set from the intent bean.
                    zan_num1.setText(head.support + "");
                    zan_num1.setChecked(head.selfpraise == 0 ? false : true);
                    comment_num1.setText(head.commentcount + "");
                }
            }
        }
    }

    /**
     * 返回
     *
     * @param view
     */
    public void back(View view) {
        // Sets result code 1 before closing so the caller can see the screen was left through this
        // button.
        setResult(1);
        finish();
    }

}
