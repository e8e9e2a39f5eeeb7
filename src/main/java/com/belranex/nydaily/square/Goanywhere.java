/*
 * Bridges page JavaScript to the app. Its @JavascriptInterface methods let a page open native
 * screens, share, pay, show a toast or close. Most navigation methods check App's login state
 * first and open LoginActivity instead when the user is logged out. WebView calls these methods
 * off the UI thread, so goback and gocolsed post their work to the WebView, and urlshare hands its
 * data to a Handler that builds the share dialog. Several paths cast context to Activity, so those
 * paths need an Activity as the context.
 */
package com.belranex.nydaily.square;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.Toast;

import com.belranex.nydaily.App;
import com.belranex.nydaily.BaseConstant;
import com.belranex.nydaily.dialog.ShareNewsDialog;
import com.belranex.nydaily.mall.ActivityGetCoupon;
import com.belranex.nydaily.mall.ActivityGrabRedPacket;
import com.belranex.nydaily.mall.ActivityPayOrder;
import com.belranex.nydaily.mall.SubmitOrderActivity;
import com.belranex.nydaily.mine.LoginActivity;
import com.belranex.nydaily.news.NewsDetailsActivity;
import com.belranex.nydaily.share.ShareData;
import com.belranex.nydaily.slidingback.IntentUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class Goanywhere {
    private static final int REQUECT_CODE_READ_PHONE_STATE = 1;
    private Context context;
    private WebView web;
    /**
     * Static, so the URL saved by gologin outlives this instance and can be read by any class; it
     * is set only when gologin runs while the user is logged out.
     */
    public static String loginurl = null;
    /**
     * Optional callback that goback and gocolsed use in place of finishing the Activity; it stays
     * null when the two-argument constructor is used.
     */
    OnBack mOnBack = null;

    public Goanywhere(Context context, WebView web) {
        this.context = context;
        this.web = web;
    }

    public Goanywhere(Context context, WebView web, OnBack onBack) {
        this.context = context;
        this.web = web;
        this.mOnBack = onBack;
    }

    @SuppressLint("JavascriptInterface")
    @JavascriptInterface
    public void gotoanywhere(String positionurl) {
        if (!App.getInstance().isLogin()) {
            IntentUtils.getInstance().startActivity(context, new Intent(context, LoginActivity.class));
        } else {
            try {
                // Expects JSON with a type field and, for the handled types, an id string holding
                // an int; malformed JSON is caught and logged, while a non-numeric id makes
                // Integer.valueOf throw, which this catch does not cover.
                JSONObject json = new JSONObject(positionurl);
                String type = json.getString("type");
                switch (type) {
                    case "goodsdetail":
                        Intent intentGoodsDetail = new Intent(context, RecommendGoodsDetailsActivity.class);
                        intentGoodsDetail.putExtra(BaseConstant.SQUAREDETIAL_ID, Integer.valueOf(json.getString("id")));
                        context.startActivity(intentGoodsDetail);
                        break;
                    // Accepted but does nothing, as does any type not listed.
                    case "shopdetail":
                        break;
                    case "newsdetail":
                        Intent intent = new Intent(context, NewsDetailsActivity.class);
                        intent.putExtra(BaseConstant.NEWS_ID, Integer.valueOf(json.getString("id")));
                        context.startActivity(intent);
                        break;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @JavascriptInterface
    public void gologin(String url) {
        if (!App.getInstance().isLogin()) {
            IntentUtils.getInstance().startActivity(context, new Intent(context, LoginActivity.class));
            // Saved only on the logged-out path, after the login screen is started.
            loginurl = url;
        }
    }

    @JavascriptInterface
    public void urlshare(String Shareurl, String title, String notes, String imageurl) {
        if (Shareurl == null) {
            Toast.makeText(context, "分享失败", Toast.LENGTH_SHORT).show();
        } else {
            Message message = new Message();// 创建消息
            Bundle bundle = new Bundle();
            bundle.putString("Shareurl", Shareurl);
            bundle.putString("title", title);
            // Empty notes fall back to the title, and an empty image URL falls back to
            // App.defaultShareImg.
            bundle.putString("notes", notes.length() == 0 ? title : notes);
            bundle.putString("imageurl", imageurl.length() == 0 ? App.defaultShareImg : imageurl);
            message.setData(bundle);
            message.what = 1;
            // Passed to the Handler instead of showing the dialog here, because this bridge method
            // runs on a WebView background thread.
            handler.sendMessage(message);// 发送消息
        }

    }

    /**
     * Created without a Looper argument, so it binds to the looper of the thread that constructs
     * this object; what 1 is its only case.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            ShareNewsDialog dialog;
            switch (msg.what) {
                case 1:

                    String Shareurl = msg.getData().getString("Shareurl");
                    String title = msg.getData().getString("title");
                    String notes = msg.getData().getString("notes");
                    String imageurl = msg.getData().getString("imageurl");
                    dialog = new ShareNewsDialog((Activity) context, ShareData.initShareData((Activity) context, title, notes, imageurl, Shareurl));
                    // A newly built dialog is not showing yet, so this check passes every time and
                    // each share message opens a new dialog.
                    if (!dialog.isShowing()) {
                        dialog.show();
                    }
                    break;
            }

        }
    };

    @JavascriptInterface
    public void goback() {
        // Posted so that canGoBack and goBack run on the WebView's thread; it steps back through
        // history first, then falls back to the callback, then finishes the Activity.
        web.post(new Runnable() {

            @Override
            public void run() {
                if (web.canGoBack()) {
                    web.goBack();
                } else if (mOnBack != null) {
                    mOnBack.onBack();
                } else {
                    ((Activity) context).finish();
                }
            }
        });
    }

    @JavascriptInterface
    public void gocolsed() {
        web.post(new Runnable() {

            @Override
            public void run() {
                // Skips the history check that goback makes and closes the page at once.
                if (mOnBack != null) {
                    mOnBack.onBack();
                } else {
                    ((Activity) context).finish();
                }

            }
        });
    }

    @JavascriptInterface
    public void goredpacketlist() {
        if (!App.getInstance().isLogin()) {
            IntentUtils.getInstance().startActivity(context, new Intent(context, LoginActivity.class));
        } else {
            context.startActivity(new Intent(context, ActivityGrabRedPacket.class));
        }
    }

    @JavascriptInterface
    public void gocouponlist() {

        if (!App.getInstance().isLogin()) {
            IntentUtils.getInstance().startActivity(context, new Intent(context, LoginActivity.class));
        } else {
            context.startActivity(new Intent(context, ActivityGetCoupon.class));
        }
    }

    @JavascriptInterface
    public void ordergoods(String goodsinfo) {
        if (!App.getInstance().isLogin()) {
            IntentUtils.getInstance().startActivity(context, new Intent(context, LoginActivity.class));
        } else {
            Intent intent = new Intent(context, SubmitOrderActivity.class);
            intent.putExtra("intro", goodsinfo);
            context.startActivity(intent);
        }

    }

    @JavascriptInterface
    public void rewardpay(float rewardmoney, String pbid, String backurl) {
        // When logged out this only shows a toast and does not open the login screen.
        if (!App.getInstance().isLogin()) {
            Toast.makeText(context, "未登录！", Toast.LENGTH_SHORT).show();
        } else {
            ActivityPayOrder.OrderMessage orderMessage = new ActivityPayOrder.OrderMessage();
            // The order id joins the DSA_ prefix, the pbid and a timestamp from the current time;
            // for example, pbid 42 gives DSA_42_ followed by the formatted digits.
            orderMessage.orderid = "DSA_" + pbid + "_" + new SimpleDateFormat("yyyyMMDDhhmmssSSS").format(new Date());
            orderMessage.OrderPayPrice = rewardmoney;
            orderMessage.pbid = pbid;
            Intent intent = new Intent(context, ActivityPayOrder.class);
            intent.putExtra("way", "打赏");
            intent.putExtra("OrderMessage", orderMessage);
            intent.putExtra("backurl", backurl);
            context.startActivity(intent);
        }

    }

    @JavascriptInterface
    public void gotoorderpay(String oid, float prices, String backurl) {
        // No login check is made here: the given order id, price and backurl go straight to
        // ActivityPayOrder.
        ActivityPayOrder.OrderMessage orderMessage = new ActivityPayOrder.OrderMessage();
        orderMessage.orderid = oid;
        orderMessage.OrderPayPrice = prices;
        Intent intent = new Intent(context, ActivityPayOrder.class);
        intent.putExtra("OrderMessage", orderMessage);
        intent.putExtra("backurl", backurl);
        context.startActivity(intent);
    }

    @SuppressLint("JavascriptInterface")
    @JavascriptInterface
    public void showToast(String toast) {
        Toast.makeText(context, toast, Toast.LENGTH_SHORT).show();
    }

    @JavascriptInterface
    public void uRequest(String type, String id) {
        // Handles only goodsdetail, and any other type is ignored; the id must parse as an int.
        if (type.equals("goodsdetail")) {
            Intent intentGoodsDetail = new Intent(context, RecommendGoodsDetailsActivity.class);
            intentGoodsDetail.putExtra(BaseConstant.SQUAREDETIAL_ID, Integer.valueOf(id));
            context.startActivity(intentGoodsDetail);
        }
    }

    /**
     * Implemented by a host that wants goback and gocolsed to run its own close step instead of
     * finishing the Activity.
     */
    public interface OnBack {
        void onBack();
    }

}
