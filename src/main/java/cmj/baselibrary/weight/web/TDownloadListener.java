/*
 * Hands each download URL to whichever app handles a VIEW intent for it.
 */
package cmj.baselibrary.weight.web;

import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;

import cmj.baselibrary.util.AppUtils;

/**
 * 网页中的下载交给系统（浏览器 / 下载管理）处理
 */
public class TDownloadListener implements DownloadListener {

    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            // NEW_TASK is needed because the activity is started from the application context, not
            // from an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            AppUtils.getApp().startActivity(intent);
        } catch (Exception e) {
            // 没有能处理的应用
        }
    }
}
