/*
 * Chooses, for each URL, how navigation inside the WebView is handled, and passes page start and
 * finish events to an optional OnPageStateListener. http and https links load in place unless the
 * client was built to open new pages. nyrb links go to the component router, and every other
 * scheme goes to the system as a VIEW intent.
 */
package cmj.baselibrary.weight.web;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cmj.baselibrary.gowhere.ChoiceSkip;

import com.luojilab.component.componentlib.router.ui.UIRouter;

/**
 * 网页加载：http/https 链接在本 WebView 中打开（openNewPage 为 true 时在新的网页页面打开），
 * nyrb:// 走路由，其它协议（tel:、mailto: 等）交给系统
 */
public class TWebViewClient extends WebViewClient {

    private final Activity mActivity;
    private final TWebView mWebView;
    private final boolean mOpenNewPage;
    private final OnPageStateListener mListener;

    public TWebViewClient(Activity activity, TWebView webView, boolean openNewPage, OnPageStateListener listener) {
        this.mActivity = activity;
        this.mWebView = webView;
        this.mOpenNewPage = openNewPage;
        this.mListener = listener;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Returning false for null lets the WebView handle it as usual.
        if (url == null) return false;
        if (url.startsWith("http://") || url.startsWith("https://")) {
            if (mOpenNewPage) {
                // Whatever openWeb returns decides whether the WebView skips loading the link
                // itself.
                return ChoiceSkip.openWeb(mActivity, url, true);
            }
            // false lets this WebView load the page itself.
            return false;
        }
        if (url.startsWith("nyrb://")) {
            UIRouter.getInstance().openUri(mActivity, url, null);
            // true stops the WebView from trying to load the custom scheme.
            return true;
        }
        try {
            mActivity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (Exception e) {
            // 没有能处理的应用
        }
        // Reported as handled even when no app could open it, so the WebView does not try to load
        // it.
        return true;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        if (mListener != null) mListener.onPageStarted();
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        if (mListener != null) mListener.onPageFinished();
    }
}
