/*
 * Applies one set of WebView settings: JavaScript and DOM storage on, pages fitted to the screen
 * width, pinch zoom without on-screen controls, and a fixed marker appended to the user agent.
 */
package cmj.baselibrary.util;

import android.app.Activity;
import android.os.Build;
import android.webkit.WebSettings;
import android.webkit.WebView;

/**
 * WebView 通用设置
 */
public class WebUtil {

    public static void setWebView(WebView webView, Activity activity) {
        if (webView == null) return;
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        settings.setDefaultTextEncodingName("utf-8");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        String ua = settings.getUserAgentString();
        // Builds on the current user agent, so calling this twice on one WebView appends the
        // marker twice; a null agent is treated as empty.
        settings.setUserAgentString((ua == null ? "" : ua) + " nyrbapp");
    }
}
