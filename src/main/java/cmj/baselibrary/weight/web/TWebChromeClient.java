/*
 * Mirrors the WebView's load progress, 0 to 100, on an optional progress bar.
 */
package cmj.baselibrary.weight.web;

import android.app.Activity;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;

/**
 * 网页进度：更新进度条，加载完成后隐藏
 */
public class TWebChromeClient extends WebChromeClient {

    private final Activity mActivity;
    private ProgressBar mProgressBar;

    public TWebChromeClient(Activity activity) {
        this.mActivity = activity;
    }

    public void setProgerssBar(ProgressBar progressBar) {
        this.mProgressBar = progressBar;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        // With no bar set, progress is ignored; set one with setProgerssBar before loading.
        if (mProgressBar == null) return;
        mProgressBar.setProgress(newProgress);
        // Visible while loading, hidden once progress reaches 100, and shown again when a new load
        // reports less.
        mProgressBar.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
    }
}
