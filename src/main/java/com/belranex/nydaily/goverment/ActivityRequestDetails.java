/*
 * Shows one question's detail and its comments, both fetched by questionid through
 * App.requestJsonData with Volley listener objects. The comment list carries the inflated question
 * header as its first view, so header fields come from the header view and the rest from the
 * activity layout. The detail request drives MultiStateView: getData switches it to loading,
 * detailListener to content and errorListener to error. The detail is re-requested on create, on
 * retry, on a result from the comment screen and on each broadcast. The first comment page is
 * requested on create and on each broadcast. The receiver can also show a GoldDialog through
 * goldHandler.
 */
package com.belranex.nydaily.goverment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.belranex.nydaily.App;
import com.belranex.nydaily.R;
import com.belranex.nydaily.adapter.CommentAdapter;
import com.belranex.nydaily.adapter.RequestDetailRecyclerAdapter;
import com.belranex.nydaily.base.SlidingActivity;
import com.belranex.nydaily.dialog.DialogInstitu;
import com.belranex.nydaily.dialog.GoldDialog;
import com.belranex.nydaily.multiStateLayout.MultiStateView;
import com.belranex.nydaily.requestbean.GetInstitutionsComment1Req;
import com.belranex.nydaily.requestbean.GetInstitutionsQuestiondetailReq;
import com.belranex.nydaily.responbean.BaseBeanRsp;
import com.belranex.nydaily.responbean.GetDiscussList1Rsp;
import com.belranex.nydaily.responbean.GetInstitutionsQuestiondetailRsp;
import com.belranex.nydaily.slidingback.IntentUtils;
import com.belranex.nydaily.tools.ScreenUtil;
import com.belranex.nydaily.view.RecycleViewDivider;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Detail screen for one question: a header with the question and its answers, above a list of
 * comments. While the activity exists, broadcasts with action "3" bump the comment count and
 * reload both parts.
 */
public class ActivityRequestDetails extends SlidingActivity {
    TextView topTitle;
    XRecyclerView recyclerview, list;
    TextView iTitle, time, state, filename, des, comments, comment, other;
    GetInstitutionsQuestiondetailRsp bean;
    RequestDetailRecyclerAdapter adapter;
    MultiStateView mMultiStateView;
    int questionid;
    LinearLayout layout_comment;
    View line_comment;
    GetInstitutionsComment1Req instituCommentList;
    CommentAdapter adapterNew;
    /**
     * Page number sent with each comment request; every assignment in this class sets it to 1.
     */
    int pageIndex = 1;
    private XRecyclerView.LoadingListener loadingListener = new XRecyclerView.LoadingListener() {

        // Does nothing; pull refresh is turned off on the list in initData.
        @Override
        public void onRefresh() {

        }

        @Override
        public void onLoadMore() {
            // Resets to the first page, so this reloads page 1 rather than appending a later page.
            pageIndex=1;
            getCommentList();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_request_details);
        // Falls back to question 1 when the caller passed no "questionid" extra.
        questionid = getIntent().getIntExtra("questionid", 1);
        // Inflated with no parent and attached below as the list header, so iTitle, time, state
        // and the other header fields must be looked up on this view, not on the activity.
        View view = LayoutInflater.from(this).inflate(R.layout.layout_request_details_header, null);
        iTitle = view.findViewById(R.id.iTitle);
        time = view.findViewById(R.id.time);
        state = view.findViewById(R.id.state);
        filename = view.findViewById(R.id.filename);
        des = view.findViewById(R.id.des);
        comment = findViewById(R.id.comment);
        comments = findViewById(R.id.comments);
        topTitle = findViewById(R.id.topTitle);
        mMultiStateView = findViewById(R.id.mMultiStateView);
        list = findViewById(R.id.list);
        layout_comment = view.findViewById(R.id.layout_comment);
        recyclerview = view.findViewById(R.id.recyclerview);
        line_comment = view.findViewById(R.id.line_comment);
        // Stretches the divider under the comment section to the full screen width.
        line_comment.getLayoutParams().width = ScreenUtil.getScreenWidth(this);
        list = findViewById(R.id.list);
        list.addHeaderView(view);
        // Registered once for the screen's life; only broadcasts with action "3" reach receiver.
        registerReceiver(receiver, new IntentFilter("3"));
        // Must run after every findViewById above, since initData and the requests it starts use
        // recyclerview, list and mMultiStateView.
        initData();
    }

    /**
     * Sets up both adapters and then starts the comment request and the detail request; the two
     * run independently and may answer in either order.
     */
    void initData() {
        adapter = new RequestDetailRecyclerAdapter(this);
        adapterNew = new CommentAdapter(this);
        recyclerview.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerview.setAdapter(adapter);
        list.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        list.setAdapter(adapterNew);
        list.setLoadingMoreEnabled(false);
        list.setPullRefreshEnabled(false);
        list.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.HORIZONTAL, 1,getResources().getColor(R.color.line)));
        list.setLoadingListener(loadingListener);
        getCommentList();
        // Retry only re-requests the question detail; the comment list is not reloaded.
        mMultiStateView.getView(MultiStateView.VIEW_STATE_ERROR).findViewById(R.id.retry).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getData();
            }
        });
        getData();
    }

    void getData() {
        // The loading view stays until a listener changes it, so an unverified or empty response
        // leaves the screen in the loading state.
        mMultiStateView.setViewState(MultiStateView.VIEW_STATE_LOADING);
        GetInstitutionsQuestiondetailReq req = new GetInstitutionsQuestiondetailReq();
        req.questionid = questionid;
        App.getInstance().requestJsonData(req, new detailListener(), new errorListener());
    }

    /**
     * Fills the header from the first item of the response and ignores any further items. getData,
     * onActivityResult and the receiver all use it.
     */
    class detailListener implements Response.Listener<BaseBeanRsp<GetInstitutionsQuestiondetailRsp>> {

        /**
         * Kept per listener instance; each request creates a new listener, so a parse failure
         * leaves it null and the raw text is shown.
         */
        private Date date;

        @Override
        public void onResponse(BaseBeanRsp<GetInstitutionsQuestiondetailRsp> response) {
            if (response != null && response.verification) {
                if (response.data != null && response.data.size() != 0) {
                    bean = response.data.get(0);
                    iTitle.setText(bean.title);
                    // Parses "yyyy-MM-dd HH:mm"; the NullPointerException catch covers a missing
                    // releasetime, and success reformats the time without the year.
                    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                    try {
                        date = format.parse(bean.releasetime);
                    } catch (ParseException | NullPointerException e) {
                        e.printStackTrace();
                    }
                    String str = null;
                    if (bean.realname != null && bean.realname.length() > 0) {
                        str = bean.realname.substring(0, 1) + "**";
                    }
                    // A time that does not parse is shown as sent.
                    String when = date == null ? bean.releasetime : new SimpleDateFormat("MM-dd HH:mm").format(date);
                    time.setText(str + "\n"+ when);
                    time.setText(when);
                    state.setText(bean.stateinfo);
                    // States 1, 2 and 3 get blue, red and green badges; any other value keeps the
                    // layout's background.
                    switch (bean.state) {
                        case 1:
                            state.setBackground(getResources().getDrawable(R.drawable.shape_round_blue_bg));
                            break;
                        case 2:
                            state.setBackground(getResources().getDrawable(R.drawable.shape_round_red_bg));
                            break;
                        case 3:
                            state.setBackground(getResources().getDrawable(R.drawable.shape_round_green_bg));
                            break;
                    }
                    // Content becomes visible only after a verified response with at least one
                    // item.
                    mMultiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
                    filename.setText(bean.filedname + "·" + bean.questionclassname);
                    des.setText(bean.description);
                    // The receiver later parses this text as an integer to add one, so it must
                    // stay a plain number.
                    comments.setText(bean.commentnum + "");
                    adapter.setList(bean.answerdata);
                    // Hides the answers list when it is empty; answerdata must not be null or this
                    // throws.
                    recyclerview.setVisibility(bean.answerdata.size() == 0 ? View.GONE : View.VISIBLE);
                }
            }
        }
    }

    /**
     * Also passed to the comment request, so a failed comment load switches the whole screen to
     * the error view.
     */
    class errorListener implements Response.ErrorListener {

        @Override
        public void onErrorResponse(VolleyError error) {
            mMultiStateView.setViewState(MultiStateView.VIEW_STATE_ERROR);
        }
    }

    /**
     * Returns an ARGB colour for a status text: the first two listed strings get fixed colours and
     * anything else gets the third. str must not be null.
     */
    int color(String str) {
        if (str.equals("已提交"))
            return 0xff8bc322;
        else if (str.equals("未受理"))
            return 0xffac2b2f;
        else
            return 0xff00a0e6;
    }

    public void c(View v) {
        // Passes "3", the same string this screen's receiver filters on, with questionid and type
        // 2.
        DialogInstitu d = new DialogInstitu(ActivityRequestDetails.this, questionid, 2, null,"3", 0);
        d.show();
    }

    /**
     * Passes the header texts as currently shown, so calling this before the detail arrives sends
     * whatever the layout holds. Request code 1 is the one onActivityResult checks.
     */
    public void talk(View v) {
        Intent intent = new Intent(ActivityRequestDetails.this, ActivityInstituComment.class);
        intent.putExtra("titles", iTitle.getText().toString());
        intent.putExtra("states", state.getText().toString());
        intent.putExtra("timers", time.getText().toString());
        intent.putExtra("infoid", questionid);
        intent.putExtra("infotype", 2);
        IntentUtils.getInstance().startActivityResult(this,intent,1);
    }

    /**
     * Builds the same intent as talk.
     */
    public void comments(View v) {
        Intent intent = new Intent(ActivityRequestDetails.this, ActivityInstituComment.class);
        intent.putExtra("titles", iTitle.getText().toString());
        intent.putExtra("states", state.getText().toString());
        intent.putExtra("timers", time.getText().toString());
        intent.putExtra("infoid", questionid);
        intent.putExtra("infotype", 2);
        IntentUtils.getInstance().startActivityResult(this,intent,1);
    }

    public void other(View v) {
    }

    public void topBack(View v) {
        finish();
    }

    /**
     * 获取评论数据
     */
    private void getCommentList() {
        // infotype 2 matches the type sent to the comment screen; pages hold 10 comments.
        GetInstitutionsComment1Req instituCommentList = new GetInstitutionsComment1Req();
        instituCommentList.infoid = questionid;
        instituCommentList.infotype = 2;
        instituCommentList.pageIndex = pageIndex;
        instituCommentList.pageSize = 10;
        App.getInstance().requestJsonData(instituCommentList, new instituListener(), new errorListener());
    }

    /**
     * Shows the header's comment section and its divider only when the page has items, then hands
     * the page to the adapter.
     */
    class instituListener implements Response.Listener<BaseBeanRsp<GetDiscussList1Rsp>> {
        @Override
        public void onResponse(BaseBeanRsp<GetDiscussList1Rsp> response) {
            if (response.verification) {
                if (response.data != null && response.data.size() > 0) {
                    layout_comment.setVisibility(View.VISIBLE);
                    line_comment.setVisibility(View.VISIBLE);
                } else {
                    layout_comment.setVisibility(View.GONE);
                    line_comment.setVisibility(View.GONE);
                }
                adapterNew.notifyData(response.data, pageIndex, 1);
                // loadMoreComplete is called only for pages after the first.
                if (pageIndex != 1) {
                    list.loadMoreComplete();
                }
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Reloads only when the comment screen started with request code 1 returns result 3 with
        // data. It skips getData, so no loading view is shown, and comments are not reloaded.
        if (requestCode == 1 && resultCode == 3) {
            if (data != null) {
                GetInstitutionsQuestiondetailReq req = new GetInstitutionsQuestiondetailReq();
                req.questionid = questionid;
                App.getInstance().requestJsonData(req, new detailListener(), new errorListener());
            }
        }
    }

    /**
     * Adds one to the shown count at once, then reloads the detail, which overwrites the count
     * with the server's commentnum. Integer.valueOf throws if the text is not an integer.
     */
    BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                int commentCount = Integer.valueOf(comments.getText().toString()) + 1;
                comments.setText(String.valueOf(commentCount));
                GetInstitutionsQuestiondetailReq req = new GetInstitutionsQuestiondetailReq();
                req.questionid = questionid;
                App.getInstance().requestJsonData(req, new detailListener(), new errorListener());
                pageIndex=1;
                getCommentList();
                // The optional "3" extra is text for the gold dialog; when it is absent, no dialog
                // is shown.
                String result = intent.getStringExtra("3");
                if (result != null) {
                    Message m = new Message();
                    m.obj = intent.getStringExtra("3");
                    goldHandler.sendMessage(m);
                }
            }
        }
    };
    /**
     * Created during construction on the main thread, so the no-argument Handler uses that
     * thread's looper. It shows the message text in a GoldDialog unless the activity is finishing.
     */
    private Handler goldHandler = new Handler() {
        public void handleMessage(Message msg) {
            Object text = msg.obj;
            final GoldDialog dialog = new GoldDialog(ActivityRequestDetails.this, text.toString());
            if (!ActivityRequestDetails.this.isFinishing()) {
                dialog.show();
                // Cancels the dialog after 1500 ms.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        dialog.cancel();
                    }
                }, 1500);
            }
        };
    };

    @Override
    protected void onDestroy() {
        // Pairs with registerReceiver in onCreate; Android reports a leaked receiver if this is
        // skipped.
        unregisterReceiver(receiver);// 注销广播
        super.onDestroy();
    }
}
