/*
 * Shows a web-based e-paper page in a TWebView with back and share buttons. initView wires the web
 * view, its clients, two JavaScript bridges, a long-press image menu and the buttons. initData
 * then writes a uid cookie for logged-in users and loads the page shortly afterwards, so it
 * depends on initView having set mWebView. Page start and finish events come back through
 * OnPageStateListener and drive the progress bar and the back button's visibility. Both the
 * on-screen back button and the hardware back key step through the web view's history.
 * onDestroyView tears the web view down and clears the field.
 */
package com.evvovo.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatImageButton;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebView;
import android.widget.BaseAdapter;
import android.widget.ListPopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import cmj.baselibrary.common.BaseApplication;
import cmj.baselibrary.common.BaseFragment;
import cmj.baselibrary.data.ShareData;
import cmj.baselibrary.dialog.ShareDialog;
import com.belranex.nydaily.network.Algorithm;
import cmj.baselibrary.util.BarUtil;
import cmj.baselibrary.util.DownLoadUtil;
import cmj.baselibrary.util.ScreenUtils;
import cmj.baselibrary.util.WebUtil;
import cmj.baselibrary.weight.web.AppWebJavaScript;
import cmj.baselibrary.weight.web.OnPageStateListener;
import cmj.baselibrary.weight.web.TDownloadListener;
import cmj.baselibrary.weight.web.TWebChromeClient;
import cmj.baselibrary.weight.web.TWebView;
import cmj.baselibrary.weight.web.TWebViewClient;

import com.evvovo.R;

import java.net.URLEncoder;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

/**
 * E报页面
 */

public class EPaperFragment extends BaseFragment implements OnPageStateListener {

    /**
     * Visible only while the web view has history to return to; updated after each page load and
     * after each back tap.
     */
    private AppCompatImageButton mBackIB;
    private AppCompatImageButton mShareIB;
    /**
     * Set in initView; destroyed and set to null in onDestroyView.
     */
    private TWebView mWebView;
    private ProgressBar mProgress;
    /**
     * Kept as a field and given mProgress, so it can update the bar's value while pages load.
     */
    private TWebChromeClient mWebChromeClient;
    private ShareDialog shareDialog;//分享
    private ShareDialog imgShareDialog;//图片分享

    @Override
    public int getLayoutId() {
        return R.layout.app_fragment_epaper;
    }

    /**
     * The cookie is written at once and the load is posted 500 ms later, which gives the
     * asynchronous session-cookie removal in synCookies time to finish and add the uid.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        //延迟0.5秒加载，先同步cookie
        mWebView.postDelayed(() -> mWebView.loadUrl("http://paper.example/"), 500);
        synCookies("http://paper.example/");

    }

    @SuppressLint("AddJavascriptInterface")
    @Override
    public void initView() {
        mProgress = contentView.findViewById(R.id.mProgress);
        mProgress.setEnabled(false);

        mWebView = contentView.findViewById(R.id.mWebView);

        if (Build.VERSION_CODES.LOLLIPOP > Build.VERSION.SDK_INT) {//5.0以下需要增加状态栏高度
            BarUtil.addMarignTopStatusHeight(mWebView, true);
        }
        // Shared web settings are applied before the clients and listeners are attached.
        WebUtil.setWebView(mWebView, mActivity);
        mWebView.setDownloadListener(new TDownloadListener());

        mWebChromeClient = new TWebChromeClient(mActivity);
        mWebView.setWebChromeClient(mWebChromeClient);
        mWebChromeClient.setProgerssBar(mProgress);
        // Passing this makes the fragment receive the onPageStarted and onPageFinished callbacks.
        mWebView.setWebViewClient(new TWebViewClient(mActivity, mWebView, false, this) {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                //读报以外的网页交给浏览器打开，不让它们调用本页的 App 方法
                if (url != null && url.startsWith("http") && !"paper.example".equals(Uri.parse(url).getHost())) {
                    try {
                        mActivity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    } catch (Exception e) {
                        // 没有能处理的应用
                    }
                    // Returns true even when startActivity failed, so such a link is never loaded
                    // inside the web view.
                    return true;
                }
                return super.shouldOverrideUrlLoading(view, url);
            }
        });

        // The same bridge type is exposed under two JavaScript names, each as its own instance, so
        // page scripts can call either name.
        mWebView.addJavascriptInterface(new AppWebJavaScript(mActivity, mWebView), "jsInterfaceGo");
        mWebView.addJavascriptInterface(new AppWebJavaScript(mActivity, mWebView), "jsInterfaceName");

        // Only a long-press on an image opens the menu and consumes the event. A null hit result
        // or any other hit type returns false, so default handling continues.
        mWebView.setOnLongClickListener((View v) -> {
            TWebView webView = ((TWebView) v);
            final WebView.HitTestResult hitTestResult = webView.getHitTestResult();
            if (null == hitTestResult) return false;
            if (hitTestResult.getType() == WebView.HitTestResult.IMAGE_TYPE) {
                ListPopupWindow popupWindow = new ListPopupWindow(mActivity);
                popupWindow.setWidth(ScreenUtils.getScreenWidth());
                popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
                popupWindow.setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(mActivity, R.color.white)));
                // The popup spans the full screen width and is placed relative to the progress
                // bar.
                popupWindow.setAnchorView(mProgress);
                popupWindow.setModal(false);
                popupWindow.setAdapter(new ListPopupWindowAdapter());
                // Positions follow the adapter's row order: 0 is forward and 1 is save image. For
                // IMAGE_TYPE hits, getExtra() holds the image URL.
                popupWindow.setOnItemClickListener((parent, view, position, id) -> {
                    switch (position) {
                        case 0://分享图片
                            // Only the third ShareData slot gets the image URL, with empty strings
                            // in the first two, unlike the page share, which fills title and URL.
                            imgShareDialog = ShareDialog.newsIntent(new ShareData("", "", hitTestResult.getExtra(), null));
                            imgShareDialog.show(mActivity.getFragmentManager(), getClass().getSimpleName() + new Random(100).nextInt());
                            break;
                        case 1://图片下载
                            Runnable r = () -> {
                                if (DownLoadUtil.down("download/", hitTestResult.getExtra())) {
                                    showToastTips("图片保存相册成功");
                                }
                            };
                            // The download is posted to the current thread's looper and runs after
                            // this click handling returns. The toast appears only when
                            // DownLoadUtil.down returns true.
                            new Handler().post(r);
                            break;
                    }
                    // The popup is dismissed after any row tap.
                    popupWindow.dismiss();
                });
                popupWindow.show();
                return true;
            }
            return false;
        });
        mBackIB = contentView.findViewById(R.id.mBackIB);
        mShareIB = contentView.findViewById(R.id.mShareIB);

        // Goes back one page and hides the button once no history is left. With no history the tap
        // does nothing.
        mBackIB.setOnClickListener((View v) -> {
            if (mWebView.canGoBack()) {
                mWebView.goBack();
                if (!mWebView.canGoBack()) {
                    mBackIB.setVisibility(View.INVISIBLE);
                }
            }
        });
        mShareIB.setOnClickListener((View v) -> {
            // Builds the share from the page's current title, used for both text fields, and its
            // current URL.
            shareDialog = ShareDialog.newsIntent(new ShareData(mWebView.getTitle(), mWebView.getTitle(), null, mWebView.getUrl()));
            shareDialog.show(mActivity.getFragmentManager(), getClass().getSimpleName());
        });
    }

    @Override
    public void onPageStarted() {
        // The chrome client fills in the bar's value as the page loads.
        mProgress.setVisibility(View.VISIBLE);
    }

    /**
     * Sets the bar to full, hides it 200 ms later so the full state shows briefly, and matches the
     * back button to the current history.
     */
    @Override
    public void onPageFinished() {
        mProgress.setProgress(100);
        mProgress.postDelayed(() -> mProgress.setVisibility(View.GONE), 200);
        mBackIB.setVisibility(mWebView.canGoBack() ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Fixed two-row adapter for the image long-press menu. Its row order must stay in step with
     * the switch cases in the item click listener.
     */
    private class ListPopupWindowAdapter extends BaseAdapter {

        private List<String> data;

        public ListPopupWindowAdapter() {
            data = Arrays.asList("转发", "保存图片");
        }

        @Override
        public int getCount() {
            // Guards against a null list; otherwise the count is always 2.
            return data != null ? data.size() : 0;
        }

        @Override
        public Object getItem(int position) {
            return data.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Every row reports id 0, since the click listener uses position, not id.
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // A new row is inflated only when there is no view to recycle, and its holder is
            // cached in the view's tag for later binds.
            if (convertView == null) {
                convertView = LayoutInflater.from(mActivity).inflate(R.layout.app_layout_web_pop_item, null);
                holder = new ViewHolder();
                holder.title = convertView.findViewById(R.id.mTitle);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // Text colour is set on every bind, not only when the row is inflated.
            holder.title.setTextColor(getResources().getColor(R.color.base_title_gray));
            holder.title.setText(data.get(position));
            return convertView;
        }

        private class ViewHolder {

            TextView title;

        }

    }

    //同步一下cookie
    private void synCookies(String url) {
        // Does nothing for users who are not logged in, so guests get no uid cookie.
        if (BaseApplication.getInstance().isLogin()) {
            //登录后获取相应的cookie信息
            try {
                String userId = BaseApplication.getInstance().getCurrentUserId();
                // The user id is encrypted with Algorithm.DesEncrypt before it goes into the
                // cookie.
                userId = Algorithm.DesEncrypt(userId, "XXXXXXXX");
                CookieSyncManager.createInstance(mActivity);
                CookieManager cookieManager = CookieManager.getInstance();
                cookieManager.setAcceptCookie(true);
                // URL-encoded as UTF-8, so characters in the encrypted id that cookies cannot
                // carry are percent-escaped.
                String cookie = "uid=" + URLEncoder.encode(userId, "UTF-8");
                //先清除会话cookie，清除完成后再设置uid，免得清除把刚设的uid也清掉
                cookieManager.removeSessionCookies(removed -> cookieManager.setCookie(Uri.parse(url).getHost(), cookie));
                // The sync is requested right away, while the uid itself is written in the removal
                // callback, keyed to the host of url.
                CookieSyncManager.getInstance().sync();
            } catch (Exception e) {
                // A failure from encryption, encoding or the cookie calls is only logged, and the
                // page still loads.
                e.printStackTrace();
            }
        }
    }



    /**
     * Blanks the page, clears history and form data, detaches the web view from its parent before
     * destroying it, and sets the field to null.
     */
    @Override
    public void onDestroyView() {
        if (mWebView != null) {
            mWebView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            mWebView.clearHistory();
            mWebView.clearFormData();
            mActivity.getCacheDir().delete();
            ((ViewGroup) mWebView.getParent()).removeView(mWebView);
            mWebView.destroy();
            mWebView = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The root view is made focusable and given focus so that its key listener receives the
        // back key.
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the release of the back key is handled. It is consumed when the web view
                // can go back; otherwise false lets the activity handle back.
                if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                    if (mWebView.canGoBack()) {
                        mWebView.goBack();
                        return true;
                    }
                }
                return false;
            }
        });
    }
}
