/*
 * Shows one web page in a WebView, taking its address and header setting from the intent extras or
 * from a JSON WebMessage that overrides them. Before loading, it appends a DES-encrypted user id
 * as the uid query parameter. It also exposes JavaScript bridges for closing the page and sharing
 * it. MyWebViewClient turns tel:, sms:, mailto: and intent: links into system intents and records
 * each finished page's title and address for sharing. MyWebChromeClient shows page alerts and
 * confirms as native dialogs. onResume loads any pending Goanywhere.loginurl once the user is
 * logged in.
 */
package com.belranex.nydaily.square;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.MailTo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.GeolocationPermissions;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.pedant.SweetAlert.SweetAlertDialog;
import cmj.baselibrary.data.result.WebMessage;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.belranex.nydaily.App;
import com.belranex.nydaily.R;
import com.belranex.nydaily.dialog.GoldDialog;
import com.belranex.nydaily.dialog.ShareNewsDialog;
import com.belranex.nydaily.network.Algorithm;
import com.belranex.nydaily.requestbean.SetAdreadAddReq;
import com.belranex.nydaily.responbean.BaseBeanRsp;
import com.belranex.nydaily.responbean.StateSuccessRsp;
import com.belranex.nydaily.share.ShareData;
import com.belranex.nydaily.tools.WebUtil;
import com.umeng.socialize.UMShareAPI;

import java.net.URISyntaxException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ReaderWebviewActivity extends Activity implements View.OnClickListener {

    private WebView web;
    private FrameLayout topwhite;
    private TextView title;
    private ImageView freeBack;
    /**
     * Progress dialog shown by onPageStarted and dismissed by onPageFinished, so it covers every
     * page load, not just the first one.
     */
    private SweetAlertDialog pDialog;

    String url;
    String shareUrl;
    boolean isVisible;
    boolean isOtherAppLink, isAdread, isFromShop;
    /**
     * Set by intview so that the view and WebView setup runs only once per activity instance.
     */
    boolean isFrist;
    String shareTitle;
    int isshowhead=1;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reader_webview);
        topwhite = findViewById(R.id.top_white);
        TextView back = findViewById(R.id.back);
        back.setOnClickListener(this);
        title = findViewById(R.id.title);
        freeBack = findViewById(R.id.freeBack);
        freeBack.setOnClickListener(this);
        web = findViewById(R.id.web);
        url = getIntent().getStringExtra("url");
        isVisible = getIntent().getBooleanExtra("isVisible", false);
        isOtherAppLink = getIntent().getBooleanExtra("isOtherAppLink", false);
        isAdread = getIntent().getBooleanExtra("isAdread", false);
        isFromShop = getIntent().getBooleanExtra("isFromShop", false);
        isshowhead=getIntent().getIntExtra("isshowhead",1);//0表示隐藏头
        // nyrb://app/ZXWebViewVC hands the page as the JSON of a WebMessage
        WebMessage message = JSON.parseObject(getIntent().getStringExtra("message"), WebMessage.class);
        // A parsed message replaces the url and isshowhead values read from the extras above, but
        // leaves isVisible untouched.
        if (message != null) {
            url = message.getUrl();
            isshowhead = message.isShowHead() ? 1 : 0;
        }
        pDialog = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE);
        pDialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
        pDialog.setTitleText("正在加载...");
        pDialog.setCancelable(true);
        pDialog.setCanceledOnTouchOutside(true);
        // Back dismisses the loading dialog; returning false still lets the dialog's own key
        // handling run.
        pDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == android.view.KeyEvent.KEYCODE_BACK) {//按返回键
                    pDialog.dismiss();
                }
                return false;
            }
        });
        intview();
    }

    private void intview() {
        if (!isFrist) {
            isFrist = true;
            title.setVisibility(View.GONE);
            // The header is hidden only when both flags ask for it; with isVisible false and
            // isshowhead 0 it is GONE, but isshowhead 1 or isVisible true keeps it visible.
            if(isVisible==false&&isshowhead!=1)
                topwhite.setVisibility(View.GONE);
            else
                topwhite.setVisibility(View.VISIBLE);
            if (isOtherAppLink)
                freeBack.setVisibility(View.VISIBLE);
            WebUtil.setWebView(web, this);
            // The same bridge class is registered as three separate instances, one under each
            // JavaScript name the pages may call.
            web.addJavascriptInterface(new Goanywhere(this, web), "Android");
            web.addJavascriptInterface(new Goanywhere(this, web), "jsInterfaceGo");
            web.addJavascriptInterface(new Goanywhere(this, web), "choose");
            web.loadUrl("javascript:alert(injectedObject.toString())");
            web.setWebViewClient(new MyWebViewClient());//给webView设置代理
            web.setWebChromeClient(new MyWebChromeClient());
            if (getIntent() != null) {
                // The activity itself is exposed, so page scripts can call goback and share below.
                web.addJavascriptInterface(this, "jsInterfaceName");
                try {
                    String Sign;
                    if (App.getInstance().isLogin()) {
                        // The sign is the DES-encrypted user id, with the key name chosen by
                        // isFromShop; guests encrypt the fixed string -10000 instead.
                        Sign = Algorithm.DesEncrypt(Integer.toString(App.getInstance().getCurrentUser().userid), isFromShop ? "WB_DES_KEY" : "NY_DES_KEY");
                    } else {
                        Sign = Algorithm.DesEncrypt("-10000", isFromShop ? "WB_DES_KEY" : "NY_DES_KEY");
                    }
                    // The uid is joined with & when the url already has a query, e.g. a.html?x=1
                    // becomes a.html?x=1&uid=S, while a.html becomes a.html?uid=S. If encryption
                    // throws, the empty catch drops the uid and the unsigned url still loads.
                    url += (url.contains("?") ? "&uid=" + Sign : "?uid=" + Sign);
                } catch (Exception e) {
                }
                web.loadUrl(url);
            }
            // The read count is reported 2000 ms after setup, and only for pages opened with
            // isAdread.
            if (isAdread)
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        setAddreadAdd();
                    }
                }, 2000);
        }
    }

    /**
     * 添加阅读量
     */
    void setAddreadAdd() {
        SetAdreadAddReq setAdreadAdd = new SetAdreadAddReq();
        // Guests are reported with user id 0.
        setAdreadAdd.userid = App.getInstance().isLogin() ? App.getInstance().getCurrentUser().userid : 0;
        App.getInstance().requestJsonData(setAdreadAdd, new setAdreadAddListener(), null);
    }

    private class setAdreadAddListener implements Response.Listener<BaseBeanRsp<StateSuccessRsp>> {
        @Override
        public void onResponse(BaseBeanRsp<StateSuccessRsp> response) {
            // A gift is shown only when the response verifies, has at least one row and that row's
            // gift text is non-empty.
            if (response.verification && response.data.size() > 0 && response.data.get(0).gift != null && !TextUtils.isEmpty(response.data.get(0).gift)) {
                // The gift text goes through goldHandler, which was created with the activity, so
                // the dialog is built on that thread.
                Message msg = new Message();
                msg.obj = response.data.get(0).gift;
                goldHandler.sendMessage(msg);
            }
        }
    }

    private Handler goldHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            Object gift = msg.obj;
            final GoldDialog dialog = new GoldDialog(ReaderWebviewActivity.this, gift.toString());
            // The dialog is skipped if the activity is already closing; otherwise it cancels
            // itself after 1500 ms.
            if (!isFinishing()) {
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

    @JavascriptInterface
    public void goback() {//Js调用Android方法
        finish();
    }

    @JavascriptInterface
    public void share(final String imageurl) {//Js调用Android方法，在 WebView 的线程上，界面交给主线程
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // shareUrl stays null until the first page finishes loading, so sharing before
                // that only shows the failure toast.
                if (shareUrl == null) {
                    Toast.makeText(ReaderWebviewActivity.this, "分享失败", Toast.LENGTH_SHORT).show();
                } else {
                    // Sharing uses the title recorded in onPageFinished as both title and text
                    // (empty if none) and the supplied image, falling back to App.defaultShareImg
                    // when the page passes null.
                    ShareNewsDialog shareNewsDialog = new ShareNewsDialog(ReaderWebviewActivity.this, ShareData.initShareData(ReaderWebviewActivity.this, shareTitle != null ? shareTitle : "", shareTitle != null ? shareTitle : "", imageurl == null ? App.defaultShareImg : imageurl, shareUrl));
                    if (!shareNewsDialog.isShowing()) {
                        shareNewsDialog.show();
                    }
                }
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result;
        // Back walks the WebView history first; super is only consulted when there is no page to
        // return to.
        if (keyCode == KeyEvent.KEYCODE_BACK && web.canGoBack()) {
            web.goBack();
            result = false;
        } else {
            result = super.onKeyDown(keyCode, event);
        }
        return result;
    }

    @Override
    protected void onStop() {
        super.onStop();
        // JavaScript is switched off while the activity is stopped and switched back on in
        // onResume.
        web.getSettings().setJavaScriptEnabled(false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (web != null) {
            web.stopLoading();
            web.destroyDrawingCache();
            web.destroy();
        }
        WebUtil.releaseAllWebViewCallback();
    }

    @Override
    protected void onResume() {
        super.onResume();
        web.getSettings().setJavaScriptEnabled(true);
        // Goanywhere.loginurl is a static field shared with the bridge class. It is read here only
        // for logged-in users, always signed with the NY key whatever isFromShop says, loaded, and
        // then set to null so it loads once. If encryption throws, the field keeps its value and
        // is tried again on the next resume.
        if (App.getInstance().isLogin()) {
            String loginurl = Goanywhere.loginurl;
            try {
                if (loginurl != null) {
                    String Sign = Algorithm.DesEncrypt(Integer.toString(App.getInstance().getCurrentUser().userid), "NY_DES_KEY");
                    if (Goanywhere.loginurl.contains("?"))
                        Goanywhere.loginurl += "&uid=" + Sign;
                    else Goanywhere.loginurl += "?uid=" + Sign;
                    web.loadUrl(Goanywhere.loginurl);
                    Goanywhere.loginurl = null;
                }
            } catch (Exception e) {

            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                // With history present, the header back button still closes the activity when no
                // page has finished yet (shareTitle is null); freeBack below always goes back
                // first.
                if (web.canGoBack()) {
                    if (shareTitle == null) {
                        finish();
                    } else {
                        web.goBack();
                    }
                } else {
                    finish();
                }
                break;
            case R.id.freeBack:
                if (web.canGoBack()) {
                    web.goBack();
                } else {
                    finish();
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Activity results are forwarded to the Umeng share SDK so share flows started from
        // ShareNewsDialog can complete.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    class MyWebViewClient extends WebViewClient {
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            pDialog.dismiss();
            // The title and address of the last finished page are what share() uses.
            shareTitle = view.getTitle();
            shareUrl = url;
            Log.e("CD", "url==>" + url);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (TextUtils.isEmpty(url)) {
                return true;
            } else if (url.contains("tel:")) {
                startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse(url)));
                return true;
            } else if (url.startsWith("sms:")) {
                // The url is decoded and stripped of spaces before matching, so
                // sms:123?body=hi%20you yields number 123 and body hiyou. A url without ?body=
                // does not match and falls through to return false, so the WebView loads it.
                String regex = "sms:([\\d]*?)\\?body=([\\w\\W]*)";
                Pattern p = Pattern.compile(regex);
                Matcher m = p.matcher(Uri.decode(url).replace(" ", ""));
                if (m.find()) {
                    String mobile = m.group(1);
                    String body = m.group(2);
                    Uri smsToUri = Uri.parse("smsto:" + mobile);
                    Intent sendIntent = new Intent(Intent.ACTION_VIEW, smsToUri);
                    sendIntent.putExtra("sms_body", body);
                    startActivity(sendIntent);
                    return true;
                }
            } else if (url.startsWith("mailto:")) {
                // The mail is sent through ACTION_SEND pinned to one mail package. If that package
                // is absent, the exception is only logged, and the link counts as handled either
                // way.
                MailTo mailTo = MailTo.parse(url);
                Intent i = new Intent(Intent.ACTION_SEND);
                i.putExtra(Intent.EXTRA_EMAIL, new String[]{mailTo.getTo()});
                i.putExtra(Intent.EXTRA_CC, mailTo.getCc());
                i.putExtra(Intent.EXTRA_TEXT, mailTo.getBody());
                i.putExtra(Intent.EXTRA_SUBJECT, mailTo.getSubject());
                i.setPackage("com.android.email");
                i.setType("text/plain");
                i.addCategory(Intent.CATEGORY_BROWSABLE);
                try {
                    startActivity(i);
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
                return true;
            } else if (url.startsWith("intent:")) {
                try {
                    // Clearing component and selector leaves the target to be resolved from the
                    // intent's action and data, not an explicit class. Parse or launch failures
                    // are logged, and the link is still reported as handled.
                    Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                    intent.addCategory(Intent.CATEGORY_BROWSABLE);
                    intent.setComponent(null);
                    intent.setSelector(null);
                    startActivity(intent);
                } catch (URISyntaxException | ActivityNotFoundException e) {
                    e.printStackTrace();

                }
                return true;
            }
            return false;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // tel: loads skip the progress dialog because shouldOverrideUrlLoading sends them to
            // the dialer.
            if (!url.contains("tel:")) {
                pDialog.show();
                super.onPageStarted(view, url, favicon);
            }
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
        }
    }

    class MyWebChromeClient extends WebChromeClient {
        @Override
        public boolean onCreateWindow(WebView view, boolean isDialog,
                                      boolean isUserGesture, Message resultMsg) {
            // Instead of opening a window, the link under the touch point is loaded into this same
            // WebView; returning false tells WebView no new window was created.
            WebView.HitTestResult result = view.getHitTestResult();
            String data = result.getExtra();
            view.loadUrl(data);
            return false;
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
        }

        @Override
        public boolean onJsAlert(WebView view, String url, String message,
                                 final JsResult result) {
            new AlertDialog.Builder(ReaderWebviewActivity.this)
                    .setTitle("来自应用的信息显示：")
                    .setMessage(message)
                    .setNeutralButton("我知道了",
                            new AlertDialog.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            }).show();
            // The alert result is cancelled at once, so the page's alert() returns without waiting
            // for the dialog's button.
            result.cancel();
            return true;
        }

        @Override
        public boolean onJsConfirm(WebView view, String url, String message,
                                   final JsResult result) {
            new AlertDialog.Builder(ReaderWebviewActivity.this)
                    .setTitle("来自应用的信息显示：")
                    .setMessage(message)
                    .setNegativeButton("取消", new AlertDialog.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Each way out of the dialog (cancel, OK, dismissing it) resolves the
                            // result, so the page's confirm() always returns.
                            result.cancel();
                        }
                    })

                    .setPositiveButton("确定", new AlertDialog.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            result.confirm();
                        }
                    })
                    .setOnCancelListener(new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialog) {
                            result.cancel();
                        }
                    }).show();

            return true;
        }

        @Override
        public void onReceivedIcon(WebView view, Bitmap icon) {
            super.onReceivedIcon(view, icon);
        }

        @Override
        public void onGeolocationPermissionsShowPrompt(String origin,
                                                       GeolocationPermissions.Callback callback) {
            // Every origin is denied location access, and the choice is not retained.
            callback.invoke(origin, false, false);
            super.onGeolocationPermissionsShowPrompt(origin, callback);
        }

    }
}
