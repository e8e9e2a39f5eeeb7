/*
 * Loads one news item by id, fills the header and body, and handles like, collect, comment and
 * share actions. getData moves the MultiStateView to loading and then to content, empty or error.
 * setData keeps the reply in detial, which collect and share need before they can run. Like and
 * collect update the checked buttons and counts from the reply and may show a short-lived gold
 * dialog for a gift. A receiver that is live only between onStart and onStop raises the comment
 * count after a comment is posted.
 */
package com.belranex.nydaily.news;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.CheckedTextView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.belranex.nydaily.App;
import com.belranex.nydaily.BaseConstant;
import com.belranex.nydaily.R;
import com.belranex.nydaily.base.SlidingActivity;
import com.belranex.nydaily.dialog.DiscussDialog;
import com.belranex.nydaily.dialog.GoldDialog;
import com.belranex.nydaily.dialog.ShareNewsDialog;
import com.belranex.nydaily.mine.LoginActivity;
import com.belranex.nydaily.multiStateLayout.MultiStateView;
import com.belranex.nydaily.requestbean.GetNewsDetialReq;
import com.belranex.nydaily.requestbean.SetMemberCollectionReq;
import com.belranex.nydaily.requestbean.SetNewsSupportReq;
import com.belranex.nydaily.responbean.BaseBeanRsp;
import com.belranex.nydaily.responbean.GetNewsDetialRsp;
import com.belranex.nydaily.responbean.SetNewsSupportRsp;
import com.belranex.nydaily.responbean.SmsSendcodeRsp;
import com.belranex.nydaily.share.ShareData;
import com.belranex.nydaily.slidingback.IntentUtils;
import com.belranex.nydaily.tools.AdreadAddUtils;

/**
 * 新闻详情：标题、来源与时间、正文（WebView），点赞、收藏、评论和分享。
 * 取 BaseConstant.NEWS_ID（int）；"isAdReadAdd" 为 true 时记一次广告阅读。
 */
public class NewsDetailsActivity extends SlidingActivity implements View.OnClickListener, ShareNewsDialog.ShareListener {

    /**
     * 评论框发表成功后的广播，附带礼物文字（键同名）
     */
    public static final String REFRESHDATA = "NEWSDETAILS_REFRESHDATA";

    private MultiStateView mMultiStateView;
    private TextView newsTitle, newsInfo, pinglun;
    private CheckedTextView zan, collect;
    private WebView web;

    private int newsid;
    /**
     * Null until a detail load succeeds; setCollect and share refuse to run while it is null.
     */
    private GetNewsDetialRsp detial;
    /**
     * Both counters are seeded from the response and then raised locally on success, not reloaded
     * from the server.
     */
    private int commentNum;
    private int supportNum;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_details);
        // This is -1 when the extra is missing, and the request is still sent with that id.
        newsid = getIntent().getIntExtra(BaseConstant.NEWS_ID, -1);

        mMultiStateView = findViewById(R.id.mMultiStateView);
        newsTitle = findViewById(R.id.newsTitle);
        newsInfo = findViewById(R.id.newsInfo);
        pinglun = findViewById(R.id.pinglun);
        zan = findViewById(R.id.zan);
        collect = findViewById(R.id.collect);
        web = findViewById(R.id.web);
        web.getSettings().setJavaScriptEnabled(false);
        // Setting a WebViewClient keeps link clicks inside this WebView instead of handing them to
        // another app.
        web.setWebViewClient(new WebViewClient());

        findViewById(R.id.back).setOnClickListener(this);
        findViewById(R.id.shareTop).setOnClickListener(this);
        findViewById(R.id.shuo).setOnClickListener(this);
        pinglun.setOnClickListener(this);
        zan.setOnClickListener(this);
        collect.setOnClickListener(this);
        // The retry button lives in the error state view, so it is found through getView and
        // repeats the whole load.
        mMultiStateView.getView(MultiStateView.VIEW_STATE_ERROR).findViewById(R.id.retry)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getData();
                    }
                });

        if (getIntent().getBooleanExtra("isAdReadAdd", false)) {
            new AdreadAddUtils(this).setAddreadAdd();
        }
        getData();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The receiver is registered once per visible period, so comment broadcasts sent while the
        // screen is stopped are missed.
        registerReceiver(receiver, new IntentFilter(REFRESHDATA));
    }

    @Override
    protected void onStop() {
        super.onStop();
        // unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered; that is caught and logged.
        try {
            unregisterReceiver(receiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void getData() {
        mMultiStateView.setViewState(MultiStateView.VIEW_STATE_LOADING);
        GetNewsDetialReq req = new GetNewsDetialReq();
        req.newsid = newsid;
        if (App.getInstance().isLogin()) {
            req.userid = App.getInstance().getCurrentUser().userid;
        }
        App.getInstance().requestJsonData(req, new Response.Listener<BaseBeanRsp<GetNewsDetialRsp>>() {
            @Override
            public void onResponse(BaseBeanRsp<GetNewsDetialRsp> response) {
                // Only the first item of a verified, non-empty list is used; an unverified or
                // empty reply shows the empty state, not the error state.
                if (response.verification && response.data != null && response.data.size() > 0) {
                    setData(response.data.get(0));
                } else {
                    mMultiStateView.setViewState(MultiStateView.VIEW_STATE_EMPTY);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A network failure shows the error state, whose retry button calls getData again.
                mMultiStateView.setViewState(MultiStateView.VIEW_STATE_ERROR);
            }
        });
    }

    private void setData(GetNewsDetialRsp rsp) {
        detial = rsp;
        // The phone title wins, and the pad title is used only when the phone title is null or
        // empty.
        newsTitle.setText(TextUtils.isEmpty(rsp.cellphonetlilte) ? rsp.padtlilte : rsp.cellphonetlilte);
        // Each present part ends with two spaces, so origin X, no reporter, time T and clicknum 12
        // give X, T and the read count, separated by two spaces.
        StringBuilder info = new StringBuilder();
        if (!TextUtils.isEmpty(rsp.newsorigin)) {
            info.append(rsp.newsorigin).append("  ");
        }
        if (!TextUtils.isEmpty(rsp.reportername)) {
            info.append(rsp.reportername).append("  ");
        }
        if (!TextUtils.isEmpty(rsp.updatetime)) {
            info.append(rsp.updatetime).append("  ");
        }
        info.append("阅读 ").append(rsp.clicknum);
        newsInfo.setText(info.toString());

        // Counts arrive as strings, and parseInt turns null, blank or non-numeric text into 0.
        commentNum = parseInt(rsp.plnum);
        pinglun.setText("评论 " + commentNum);
        supportNum = parseInt(rsp.supportnum);
        zan.setChecked(rsp.issupport == 1);
        zan.setText("赞 " + supportNum);
        collect.setChecked(rsp.iscollection == 1);
        collect.setText(rsp.iscollection == 1 ? "已收藏" : "收藏");

        // 外链文章（articletype 3）直接打开地址，其余显示正文
        if (rsp.articletype == 3 && !TextUtils.isEmpty(rsp.url) && TextUtils.isEmpty(rsp.bodys)) {
            // Only articletype 3 with a url and no body loads the address; an item with both a url
            // and a body still shows the body.
            web.loadUrl(rsp.url);
        } else {
            // A null body gives an empty page; the wrapper adds a mobile viewport and scales
            // images down to the screen width.
            String body = rsp.bodys == null ? "" : rsp.bodys;
            String html = "<html><head><meta name=\"viewport\" content=\"width=device-width,initial-scale=1\">"
                    + "<style>img{max-width:100%;height:auto;}body{font-size:17px;line-height:1.6;color:#222;}</style>"
                    + "</head><body>" + body + "</body></html>";
            web.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
        }
        // The content state is set as soon as loading starts, not when the page has finished
        // loading.
        mMultiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
    }

    private static int parseInt(String s) {
        try {
            // For example, " 15 " trims to 15, while "abc" and null both give 0.
            return TextUtils.isEmpty(s) ? 0 : Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.shuo:
                // The dialog gets the same action string that the receiver registered in onStart
                // listens for.
                new DiscussDialog(this, newsid, -1, REFRESHDATA).show();
                break;
            case R.id.pinglun:
                Intent intent = new Intent(this, DiscussActivity.class);
                intent.putExtra(BaseConstant.NEWS_ID, newsid);
                IntentUtils.getInstance().startActivity(this, intent);
                break;
            case R.id.zan:
            case R.id.collect:
                // Like and collect both need a logged-in user; otherwise the login screen opens
                // and nothing is sent.
                if (!App.getInstance().isLogin()) {
                    IntentUtils.getInstance().startActivity(this, new Intent(this, LoginActivity.class));
                    return;
                }
                if (v.getId() == R.id.zan) {
                    support();
                } else {
                    // Collect always sends type 2 with isCollect true; the reply state decides
                    // whether the button ends checked or unchecked.
                    setCollect(2, true);
                }
                break;
            case R.id.shareTop:
                share();
                break;
        }
    }

    /**
     * 点赞（需登录）：set.news.support，state 1 成功（可能带礼物），否则提示 msg
     */
    private void support() {
        // A button that is already checked, from the response or an earlier success, stops here
        // without sending a request.
        if (zan.isChecked()) {
            Toast.makeText(this, "您已经赞过了", Toast.LENGTH_SHORT).show();
            return;
        }
        SetNewsSupportReq req = new SetNewsSupportReq();
        req.newsid = newsid;
        req.userid = App.getInstance().isLogin() ? App.getInstance().getCurrentUser().userid : 0;
        App.getInstance().requestJsonData(req, new Response.Listener<BaseBeanRsp<SetNewsSupportRsp>>() {
            @Override
            public void onResponse(BaseBeanRsp<SetNewsSupportRsp> response) {
                if (response.verification && response.data != null && response.data.size() > 0) {
                    SetNewsSupportRsp rsp = response.data.get(0);
                    // State 1 raises the local count by one, and a non-empty gift is shown in
                    // place of the message toast; any other state only shows msg when present.
                    if (rsp.state == 1) {
                        supportNum++;
                        zan.setChecked(true);
                        zan.setText("赞 " + supportNum);
                        String gift = rsp.gift == null ? "" : rsp.gift.toString();
                        if (!TextUtils.isEmpty(gift)) {
                            showGold(gift);
                            return;
                        }
                    }
                    if (!TextUtils.isEmpty(rsp.msg)) {
                        Toast.makeText(NewsDetailsActivity.this, rsp.msg, Toast.LENGTH_SHORT).show();
                    }
                }
            }
        }, null);
    }

    /**
     * 收藏（ShareCollectType 2）或记录分享（1）：set.member.collection
     */
    private void setCollect(int shareCollectType, final boolean isCollect) {
        // Before a detail load has succeeded, collecting or recording a share only shows a failure
        // toast.
        if (detial == null) {
            Toast.makeText(this, isCollect ? "收藏失败" : "分享失败", Toast.LENGTH_SHORT).show();
            return;
        }
        SetMemberCollectionReq req = new SetMemberCollectionReq();
        req.userid = App.getInstance().isLogin() ? App.getInstance().getCurrentUser().userid : 0;
        req.connectid = newsid;
        req.connecttype = 1;
        req.othertype = 0;
        // The name sent is the title currently shown, which is whichever title setData chose.
        req.connectname = newsTitle.getText().toString();
        req.breviaryimges = detial.breviaryimges;
        req.ShareCollectType = shareCollectType;
        App.getInstance().requestJsonData(req, new Response.Listener<BaseBeanRsp<SmsSendcodeRsp>>() {
            @Override
            public void onResponse(BaseBeanRsp<SmsSendcodeRsp> response) {
                if (!response.verification || response.data == null || response.data.size() == 0) {
                    return;
                }
                SmsSendcodeRsp rsp = response.data.get(0);
                // State 1 marks the item collected, or, for a share with a gift, shows the gold
                // dialog and skips the toast. State 2 on a collect clears the mark. On each other
                // path msg is toasted when present.
                if (rsp.state == 1) {
                    if (isCollect) {
                        collect.setChecked(true);
                        collect.setText("已收藏");
                    } else if (!TextUtils.isEmpty(rsp.gift)) {
                        showGold(rsp.gift);
                        return;
                    }
                } else if (rsp.state == 2 && isCollect) {
                    collect.setChecked(false);
                    collect.setText("收藏");
                }
                if (!TextUtils.isEmpty(rsp.msg)) {
                    Toast.makeText(NewsDetailsActivity.this, rsp.msg, Toast.LENGTH_SHORT).show();
                }
            }
        }, null);
    }

    private void share() {
        if (detial == null) {
            Toast.makeText(this, "分享失败", Toast.LENGTH_SHORT).show();
            return;
        }
        // The item's own url is shared when present; otherwise a page address is built from
        // newsid.
        String url = !TextUtils.isEmpty(detial.url) ? detial.url
                : "http://wap.news-portal.example/news/newsdetail?newsid=" + newsid;
        ShareNewsDialog dialog = new ShareNewsDialog(this, ShareData.initShareData(this,
                newsTitle.getText().toString(), detial.notes, detial.breviaryimges, url));
        dialog.setShareListener(this);
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    @Override
    public void setShare(String platformName) {
        if (App.getInstance().isLogin()) {
            // A share is recorded, as type 1 with isCollect false, only for logged-in users after
            // ShareNewsDialog reports a platform.
            setCollect(1, false);
        }
    }

    private void showGold(String gift) {
        if (isFinishing()) {
            return;
        }
        final GoldDialog dialog = new GoldDialog(this, gift);
        dialog.show();
        // The Handler is created on the main thread, so the dialog closes there about 1500 ms
        // later.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                dialog.cancel();
            }
        }, 1500);
    }

    /**
     * 评论发表成功：评论数加一，有礼物时弹出金币
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Each broadcast counts as exactly one new comment, and the total is not read again
            // from the server.
            commentNum++;
            pinglun.setText("评论 " + commentNum);
            // The gift text travels under the key REFRESHDATA, the same string as the action.
            String gift = intent.getStringExtra(REFRESHDATA);
            if (!TextUtils.isEmpty(gift)) {
                showGold(gift);
            }
        }
    };
}
