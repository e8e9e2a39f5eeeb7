/*
 * Exposes methods to page JavaScript through a WebView JavaScript interface. These calls arrive on
 * a WebView background thread, so the ones that change UI (navigation, login, sharing, going back)
 * post their work to the Activity's UI thread. The login queries read the application state and
 * return their answer directly.
 */
package cmj.baselibrary.weight.web;

import android.app.Activity;
import android.webkit.JavascriptInterface;

import cmj.baselibrary.common.BaseApplication;
import cmj.baselibrary.data.ShareData;
import cmj.baselibrary.dialog.ShareDialog;
import cmj.baselibrary.gowhere.ChoiceSkip;
import cmj.baselibrary.util.AppUtils;

/**
 * 网页调用的 App 方法（jsInterfaceGo / jsInterfaceName）。回调都切回主线程
 */
public class AppWebJavaScript {

    private final Activity mActivity;
    private final TWebView mWebView;

    public AppWebJavaScript(Activity activity, TWebView webView) {
        this.mActivity = activity;
        this.mWebView = webView;
    }

    /**
     * 按类型和 id 打开页面（与链接 nyrb://?type=..&id=.. 相同）
     */
    @JavascriptInterface
    public void goWhere(final String type, final String id) {
        mActivity.runOnUiThread(() -> {
            // An id that is missing or not a number leaves intId at 0, and navigation still goes
            // ahead with 0.
            int intId = 0;
            try {
                intId = Integer.parseInt(id);
            } catch (Exception e) {
                // 没有 id
            }
            ChoiceSkip.commonGoWhere(mActivity, type, intId, null, null);
        });
    }

    @JavascriptInterface
    public String getUserId() {
        // Gives an empty string when nobody is logged in, so pages check for "" rather than null.
        return BaseApplication.getInstance().isLogin() ? BaseApplication.getInstance().getCurrentUserId() : "";
    }

    @JavascriptInterface
    public boolean isLogin() {
        return BaseApplication.getInstance().isLogin();
    }

    @JavascriptInterface
    public void goLogin() {
        mActivity.runOnUiThread(() -> AppUtils.handleLogin(mActivity));
    }

    @JavascriptInterface
    public void share(final String title, final String content, final String imgUrl, final String url) {
        // Wraps the page's four strings in ShareData and shows the share dialog with the
        // Activity's fragment manager, tagged with the dialog's class name.
        mActivity.runOnUiThread(() -> ShareDialog.newsIntent(new ShareData(title, content, imgUrl, url))
                .show(mActivity.getFragmentManager(), ShareDialog.class.getSimpleName()));
    }

    @JavascriptInterface
    public void goBack() {
        mActivity.runOnUiThread(() -> {
            // Steps back only within the WebView's own history; with no WebView, or on its first
            // page, nothing happens.
            if (mWebView != null && mWebView.canGoBack()) {
                mWebView.goBack();
            }
        });
    }
}
