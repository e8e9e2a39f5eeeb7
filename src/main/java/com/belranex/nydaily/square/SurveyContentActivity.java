/*
 * Shows one survey's details. Creation may first call AdreadAddUtils, then shows a spinner, loads
 * any cached detail list saved under this survey's id, and requests fresh data. A verified
 * response is cached and rendered, and a network error renders whatever the cache held. Rendering
 * uses only the first list element: its name and date fill the header, its url opens in one
 * WebView with an encrypted user id appended as uid, and its HTML body is wrapped and shown in a
 * second WebView. Both WebViews share the chrome and view clients attached by setWebView.
 */
package com.belranex.nydaily.square;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.belranex.nydaily.App;
import com.belranex.nydaily.R;
import com.belranex.nydaily.base.SlidingActivity;
import com.belranex.nydaily.network.Algorithm;
import com.belranex.nydaily.network.GetData;
import com.belranex.nydaily.requestbean.GetSurveyDetialReq;
import com.belranex.nydaily.responbean.BaseBeanRsp;
import com.belranex.nydaily.responbean.GetSurveyDetialRsp;
import com.belranex.nydaily.tools.AdreadAddUtils;
import com.belranex.nydaily.tools.CDUtil;

import java.util.ArrayList;
import java.util.List;

public class SurveyContentActivity extends SlidingActivity {

    WebView webSurvey, web;
    View progressLayout;
    View contentLayout;
    TextView topTitle, other, titles, state;
    /**
     * Last list cached or received. It stays null when there is no cache and no verified response,
     * so an error then renders nothing and the spinner stays up.
     */
    List<GetSurveyDetialRsp> detialBeans;
    String url;
    /**
     * Read from the "voteid" extra, -1 when absent. It is sent as the theme id and suffixes the
     * cache key.
     */
    int voteid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vote_content);
        // The ad-read call needs both the intent flag and a logged-in user; guests never trigger
        // it.
        boolean isAddread = getIntent().getBooleanExtra("isAdReadAdd", false);
        if (isAddread && App.getInstance().isLogin()) {
            AdreadAddUtils addUtils = new AdreadAddUtils(this);
            addUtils.setAddreadAdd();
        }
        // initView must run first because afterViews reads voteid and the bound views.
        initView();
        afterViews();
    }

    private void initView() {
        webSurvey = findView(R.id.webSurvey);
        web = findView(R.id.web);
        progressLayout = findView(R.id.progressLayout);
        contentLayout = findView(R.id.contentLayout);
        topTitle = findView(R.id.topTitle);
        other = findView(R.id.other);
        titles = findView(R.id.titles);
        state = findView(R.id.state);
        voteid = getIntent().getIntExtra("voteid", -1);

    }

    void afterViews() {
        Animation anim = AnimationUtils.loadAnimation(this, R.anim.rotate);
        LinearInterpolator lin = new LinearInterpolator();
        anim.setInterpolator(lin);
        findViewById(R.id.rotate).startAnimation(anim);

        progressLayout();
        // The cache is read before the request so an error callback has data to fall back on. The
        // key is GetData.GetSurveydetial followed by the id, so id 12 uses the constant plus "12",
        // the same key onResponse writes.
        detialBeans = (ArrayList<GetSurveyDetialRsp>) CDUtil.readObject(GetData.GetSurveydetial + voteid);
        getData();
    }


    void getData() {
        GetSurveyDetialReq detial = new GetSurveyDetialReq();
        detial.themeid = voteid;
        // Guests are sent as user -10000, the same number encrypted into the uid parameter below.
        detial.userid = App.getInstance().isLogin() ? App.getInstance().getCurrentUser().userid : -10000;
        App.getInstance().requestJsonData(detial, new newsListener(), new newsError());

    }

    class newsListener implements Response.Listener<BaseBeanRsp<GetSurveyDetialRsp>> {

        @Override
        public void onResponse(BaseBeanRsp<GetSurveyDetialRsp> response) {
            // An unverified response changes nothing: the cache is kept and the spinner stays
            // visible.
            if (response.verification) {
                CDUtil.saveObject(response.data, GetData.GetSurveydetial + voteid);
                detialBeans = response.data;
                contentLayout(response.data);
            }
        }

    }

    class newsError implements Response.ErrorListener {

        @Override
        public void onErrorResponse(VolleyError error) {
            contentLayout(detialBeans);
        }

    }

    void progressLayout() {
        progressLayout.setVisibility(View.VISIBLE);
        contentLayout.setVisibility(View.GONE);
        other.setVisibility(View.GONE);
    }

    /**
     * A null or empty list returns without touching the views, leaving the progress layout shown.
     */
    void contentLayout(List<GetSurveyDetialRsp> data) {
        if (data != null && data.size() > 0) {
            progressLayout.setVisibility(View.GONE);
            contentLayout.setVisibility(View.VISIBLE);
            other.setVisibility(View.VISIBLE);
            titles.setText(data.get(0).themename);
            state.setText(data.get(0).themedate);
            //参与
            if (!TextUtils.isEmpty(data.get(0).url)) {

                webSurvey.setVisibility(View.VISIBLE);
                setWebView(webSurvey);
                try {
                    String Sign;
                    if (App.getInstance().isLogin()) {
                        Sign = Algorithm.DesEncrypt(Integer.toString(App.getInstance().getCurrentUser().userid), "YOUR_DES_KEY");
                    } else {
                        Sign = Algorithm.DesEncrypt(Integer.toString(-10000), "YOUR_DES_KEY");
                    }
                    // The separator depends on an existing query: a url ending in /s becomes
                    // /s?uid=<sign>, while /s?a=1 becomes /s?a=1&uid=<sign>.
                    url = data.get(0).url + (data.get(0).url.contains("?") ? ("&uid=" + Sign) : ("?uid=" + Sign));
                } catch (Exception e) {

                }
                webSurvey.loadUrl(url);
            } else {
                webSurvey.setVisibility(View.GONE);
            }
            //详情
            if (!TextUtils.isEmpty(data.get(0).institute)) {
                web.setVisibility(View.VISIBLE);
                setWebView(web);
                // The body is an HTML fragment, so it is wrapped into a full page and loaded with
                // no base URL.
                web.loadDataWithBaseURL(null, getSing_Column(data.get(0).institute), "text/html", "UTF-8", null);
            } else {
                web.setVisibility(View.GONE);
            }
        }
    }

    public String getSing_Column(String source) {
        // The inline style caps every image at the view's width and keeps its aspect ratio through
        // auto height.
        return "<html><head><style type=\"text/css\">img{max-width:100%;height:auto;} </style></head><body>" + source
                + "</body></html>";
    }

    /**
     * Only the detail WebView's history is checked; when it has a page to return to, back steps
     * there instead of closing the screen.
     */
    public void topBack(View v) {
        if (web.canGoBack()) {
            web.goBack();
        } else {
            finish();
        }
    }


    /**
     * Shared by both WebViews; the script setting paragraph line height is injected on every
     * progress callback, so it runs several times during one load.
     */
    WebChromeClient wcc = new WebChromeClient() {
        String js = " var plist = document.getElementsByTagName(\"p\");" +
                "for(var i=0;i<plist.length;i++){plist.item(i).style.line-height = \"200%\";}";

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            view.loadUrl("javascript:" + js);
        }
    };
    WebViewClient wvc = new WebViewClient() {
        @Override
        public void onLoadResource(WebView view, String url) {

        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (url.startsWith("tel:")) {

            }
            view.loadUrl(url);
            return true;
        }
    };

    /**
     * Called each time content is rendered, so a later response reapplies the same settings and
     * clients to the view.
     */
    private void setWebView(WebView webView) {
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setBuiltInZoomControls(false);
        webView.getSettings().setDefaultTextEncodingName("utf-8");
        webView.getSettings().setSupportMultipleWindows(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        webView.setWebChromeClient(wcc);
        webView.setWebViewClient(wvc);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Generic unchecked cast: the caller's field type picks T, and a layout view of another type
     * fails with ClassCastException at the assignment.
     */
    protected <T extends View> T findView(int id) {

        return (T) findViewById(id);
    }

}
