/*
 * Shows the detail page for one item, chosen by the "infoid" extra. It requests the item's details
 * and fills the title, institution, release time and comment count. The HTML description is
 * rendered in a WebView, and a MultiStateView switches between loading, content and error. After
 * each load or progress step, the WebView injects a script that routes image taps back through a
 * JavaScript interface to an image viewer. The c and comment handlers lead to posting and to the
 * comment screen. A broadcast with action "3" then bumps the shown count and may flash a
 * GoldDialog. The receiver is registered in onCreate and must stay registered until onDestroy
 * unregisters it.
 */
package com.belranex.nydaily.goverment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.belranex.nydaily.App;
import com.belranex.nydaily.R;
import com.belranex.nydaily.adapter.InstitutionRecyclerAdapter;
import com.belranex.nydaily.base.SlidingActivity;
import com.belranex.nydaily.dialog.DialogInstitu;
import com.belranex.nydaily.dialog.GoldDialog;
import com.belranex.nydaily.multiStateLayout.MultiStateView;
import com.belranex.nydaily.requestbean.GetMediaInfodetailReq;
import com.belranex.nydaily.responbean.BaseBeanRsp;
import com.belranex.nydaily.responbean.GetInstitutionsInfodetailRsp;
import com.belranex.nydaily.slidingback.IntentUtils;
import com.belranex.nydaily.tools.SingleUtil;
import com.belranex.nydaily.view.NoScrollListView;

import java.util.Arrays;

import cmj.app_government.ui.info.ScanGovernImageActivity;

public class ActivityInfodetail extends SlidingActivity{
    MultiStateView mMultiStateView;
    TextView state, newTitle, timer, comment,other, topTitle;
    WebView web;
    InstitutionRecyclerAdapter adapter;
    NoScrollListView listView;
    int infoid;
    /**
     * Passed on to DialogInstitu and ActivityInstituComment; in ActivityInstituComment the value 8
     * selects the media comment request.
     */
    int ismedia=8;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Falls back to 1 when the starting intent carries no "infoid".
        infoid = getIntent().getIntExtra("infoid", 1);
        setContentView(R.layout.activity_info);
        other = findViewById(R.id.other);
        newTitle = findViewById(R.id.newTitle);
        state = findViewById(R.id.state);
        comment = findViewById(R.id.comment);
        timer = findViewById(R.id.timer);
        topTitle = findViewById(R.id.topTitle);
        mMultiStateView = findViewById(R.id.mMultiStateView);
        web = findViewById(R.id.web);
        // Registered once for the screen's life, so a comment posted on the comment screen above
        // it is counted too. Listens for the same action string "3" that ActivityInstituComment
        // registers.
        registerReceiver(receiver, new IntentFilter("3"));
        initData();
    }
    void initData() {
        setWebView(web);
        getData();
    }
    void getData() {
        // Loading is shown until onResponse switches to the content or onErrorResponse to the error.
        mMultiStateView.setViewState(MultiStateView.VIEW_STATE_LOADING);
        GetMediaInfodetailReq infodetail=new GetMediaInfodetailReq();
        infodetail.infoid=infoid;
        // The result arrives through dataListener, which fills the views, or errorListener, which
        // shows the error view.
        App.getInstance().requestJsonData(infodetail, new dataListener(), new errorListener());
    }

    public void retry(View v){
        // Repeats the same request for the current infoid, so the view drops back to loading
        // first.
        getData();
    }

    public void topBack(View v) {
        finish();
    }

    WebViewClient webViewClient = new WebViewClient() {
        @Override
        public void onLoadResource(WebView view, String url) {
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Runs the image script again once the page is complete. Images that appear late also
            // get handlers, and reassigning onclick replaces any earlier handler instead of
            // stacking it.
            addImageClickListner();
        }

        @Override   // 设置电话拨号
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (url.startsWith("tel:")) {
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
                startActivity(intent);
                return true;
            }
            String scheme = Uri.parse(url).getScheme();
            if ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme)) {
                view.loadUrl(url);
            }
            return true;
        }
    };


    WebChromeClient webChromeClient = new WebChromeClient() {
        String js = " var plist = document.getElementsByTagName(\"p\");" +
                "for(var i=0;i<plist.length;i++){plist.item(i).style.line-height = \"200%\";}";
        @Override public void onProgressChanged(WebView view, int newProgress) {
            // The script is injected at every progress step, so images in a partly loaded page
            // become clickable before onPageFinished.
            super.onProgressChanged(view, newProgress);
            addImageClickListner();
        }
    };

    /**
     ** 设置webview 各种属性   /
     */
    private void setWebView(WebView webView) {
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setBuiltInZoomControls(false);
        webView.getSettings().setDefaultTextEncodingName("utf-8");
        webView.getSettings().setSupportMultipleWindows(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        webView.setWebChromeClient(webChromeClient);
        webView.setWebViewClient(webViewClient);


        // The name "imagelistner" must match window.imagelistner in the injected script, or image
        // taps reach nothing.
        webView.addJavascriptInterface(new JavascriptInterfaces(), "imagelistner");
    }
    /**
     *  设置js监听图片点击放大看图
     */
    private void addImageClickListner() {


        // The script collects every img src in document order into imgs. Each image's onclick then
        // passes its own src together with that full list to the Java side.
        web.loadUrl("javascript:(function(){" +
                "var objs = document.getElementsByTagName(\"img\");" +
                " var imgs = new Array() ;" +
                "for(var i=0;i<objs.length;i++)  " +
                "{imgs.push(objs[i].src);    objs[i].onclick=function()      {          window.imagelistner.openImage(this.src,imgs);      }  }" +
                "})()");
    }


    /**
     *  图片点击时由js调用的方法
     */
    public class JavascriptInterfaces {
        @JavascriptInterface
        public void openImage(String img,String[] objImg) {
            System.out.println(img);
            System.out.println("objImg_____" + objImg);
            String[] paths = objImg != null && objImg.length > 0 ? objImg : new String[]{img};
            int position = Math.max(0, Arrays.asList(paths).indexOf(img));
            startActivity(ScanGovernImageActivity.newsIntent(ActivityInfodetail.this, paths, position));


        }
    }
    public void c(View v){
        // Opens the posting dialog for this item with infotype 1 and the action string "3", which
        // both receivers listen for.
        new DialogInstitu(ActivityInfodetail.this, infoid,1,null,"3",ismedia).show();
    }

    public void comment(View v){

        Intent i=new Intent(ActivityInfodetail.this,ActivityInstituComment.class);
        // Hands over the header text as it is currently shown, so the comment screen can display
        // it without fetching the item again. infotype 1 matches the dialog opened by c.
        i.putExtra("titles",newTitle.getText().toString());
        i.putExtra("states",state.getText().toString());
        i.putExtra("timers",timer.getText().toString());
        i.putExtra("infoid",infoid);
        i.putExtra("ismedia",ismedia);
        i.putExtra("infotype",1);
        IntentUtils.getInstance().startActivity(ActivityInfodetail.this,i);
    }

    BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if(intent!=null){
                // Parses the displayed count and adds one. Example: "12" becomes "13". The text
                // must hold an integer, as set by onResponse.
                comment.setText((Integer.valueOf(comment.getText().toString())+1)+"");
            }
            String gift = intent.getStringExtra("3");
            // A "3" string extra is passed to goldHandler, which shows it in a GoldDialog.
            if(gift!=null){
                Message m=new Message();
                m.obj=intent.getStringExtra("3");
                goldHandler.sendMessage(m);
            }
        }
    };

    /**
     * The handler is created with the activity, so messages are handled on the thread that built
     * it. The dialog is shown only while the screen is not finishing, and it is cancelled after
     * 1500 ms.
     */
    private Handler goldHandler = new Handler(){

        @Override
        public void handleMessage(Message msg) {
            Object gift = msg.obj;
            final GoldDialog dialog = new GoldDialog(ActivityInfodetail.this, gift.toString());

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
    class dataListener implements Response.Listener<BaseBeanRsp<GetInstitutionsInfodetailRsp>> {
        @Override
        public void onResponse(BaseBeanRsp<GetInstitutionsInfodetailRsp> dataBean) {
            // Only the first element of data is used, so the response must contain at least one
            // item.
            newTitle.setText(dataBean.data.get(0).title);
            state.setText(dataBean.data.get(0).institutionname);
            // The institution and time views are hidden when their text is empty.
            state.setVisibility(TextUtils.isEmpty(dataBean.data.get(0).institutionname) ? View.GONE : View.VISIBLE);
            timer.setText(dataBean.data.get(0).releasetime);
            comment.setText(dataBean.data.get(0).commentcount + "");
            timer.setVisibility(!TextUtils.isEmpty(dataBean.data.get(0).releasetime) ? View.VISIBLE : View.GONE);
            // The description passes through SingleUtil.getSing_Column before it is loaded as
            // UTF-8 HTML with no base URL.
            web.loadDataWithBaseURL(null, SingleUtil.getSing_Column(dataBean.data.get(0).description), "text/html", "UTF-8", null);
            mMultiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
           }
    }

    class errorListener implements Response.ErrorListener {
        @Override
        public void onErrorResponse(VolleyError volleyError) {
           mMultiStateView.setViewState(MultiStateView.VIEW_STATE_ERROR);
        }
    }

}
