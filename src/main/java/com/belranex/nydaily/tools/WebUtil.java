/*
 * Applies the shared WebView settings by delegating to the base library. After a page closes, it
 * uses reflection to set a static configuration-callback field inside the platform's WebView
 * classes to null.
 */
package com.belranex.nydaily.tools;

import android.app.Activity;
import android.webkit.WebView;

import java.lang.reflect.Field;

/**
 * WebView 设置（与 cmj.baselibrary.util.WebUtil 相同的设置）和退出时的清理
 */
public class WebUtil {

    public static void setWebView(WebView webView, Activity activity) {
        cmj.baselibrary.util.WebUtil.setWebView(webView, activity);
    }

    /**
     * 页面销毁后清除 WebView 持有的静态回调，避免页面泄漏（没有这些字段时什么也不做）
     */
    public static void releaseAllWebViewCallback() {
        try {
            // Walks the declared field types from WebView down to sConfigCallback. Any step throws
            // if its field is absent, which ends this attempt.
            Field field = WebView.class.getDeclaredField("mWebViewCore");
            field = field.getType().getDeclaredField("mBrowserFrame");
            field = field.getType().getDeclaredField("sConfigCallback");
            field.setAccessible(true);
            field.set(null, null);
        } catch (Throwable ignored) {
        }
        // This is a separate try so the direct class lookup still runs when the first chain fails.
        try {
            Class<?> cls = Class.forName("android.webkit.BrowserFrame");
            Field field = cls.getDeclaredField("sConfigCallback");
            field.setAccessible(true);
            field.set(null, null);
        } catch (Throwable ignored) {
        }
    }
}
