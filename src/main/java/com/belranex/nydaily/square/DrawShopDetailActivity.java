/*
 * Shows one merchant's details. onCreate reads MerchantID from the launching Intent, sets up the
 * views and the instructions WebView, then calls getData, which sends a GetDrawShopDetailReq
 * through App.requestJsonData. The success listener fills the views from the first element of the
 * response list and keeps its phone number for the phone icon to dial. The MultiStateView starts
 * in loading and moves to content on any response, or to error on a Volley failure, where retry
 * requests again.
 */
package com.belranex.nydaily.square;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.belranex.nydaily.App;
import com.belranex.nydaily.R;
import com.belranex.nydaily.multiStateLayout.MultiStateView;
import com.belranex.nydaily.requestbean.GetDrawShopDetailReq;
import com.belranex.nydaily.responbean.BaseBeanRsp;
import com.belranex.nydaily.responbean.GetDrawShopDetailRsp;
import com.belranex.nydaily.tools.GlideTools;
import com.belranex.nydaily.tools.ScreenUtil;
import com.belranex.nydaily.tools.SingleUtil;

public class DrawShopDetailActivity extends Activity implements View.OnClickListener {
    /**
     * Phone number from the last successful response; it stays null until one arrives and is
     * appended to the tel: URI when the phone icon is tapped.
     */
    String number;
    int MerchantID;//参数MerchantID  商户ID
    private MultiStateView mMultiStateView;
    private ImageView shopicon, shoptel;
    private TextView shopname, shopaddress, shoptime;
    private WebView shopinstructions;
    WebChromeClient wcc = new WebChromeClient() {
        // 将段落行高设为 200%
        String js = " var plist = document.getElementsByTagName(\"p\");" +
                "for(var i=0;i<plist.length;i++){plist.item(i).style.line-height = \"200%\";}";

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);

            // Runs on every progress callback, not only when loading ends, so the script is
            // evaluated again as more of the page arrives; the javascript: prefix makes loadUrl
            // evaluate it in the current page.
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

        // Loading the URL here and returning true keeps every link inside this WebView instead of
        // letting the system hand it to another app.
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_draw_shop_detail);
        // Falls back to 0 when no MerchantID extra was given, and that 0 is then sent in the
        // request.
        MerchantID = getIntent().getIntExtra("MerchantID", 0);
        TextView topTitle = findViewById(R.id.topTitle);
        TextView back = findViewById(R.id.back);
        topTitle.setText("商户详情");
        back.setOnClickListener(this);
        mMultiStateView = findViewById(R.id.mMultiStateView);
        shopinstructions = findViewById(R.id.shopinstructions);
        shoptime = findViewById(R.id.shoptime);
        shopaddress = findViewById(R.id.shopaddress);
        shopname = findViewById(R.id.shopname);
        shopicon = findViewById(R.id.shop_icon);
        shoptel = findViewById(R.id.shoptel);
        shoptel.setOnClickListener(this);
        // The retry handler below returns to loading before requesting again, so each attempt ends
        // in content or error.
        mMultiStateView.setViewState(MultiStateView.VIEW_STATE_LOADING);
        mMultiStateView.getView(MultiStateView.VIEW_STATE_ERROR).findViewById(R.id.retry).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mMultiStateView.setViewState(MultiStateView.VIEW_STATE_LOADING);
                getData();
            }
        });
        setWebView(shopinstructions);
        getData();
    }

    void getData() {
        GetDrawShopDetailReq getDrawShopDetail = new GetDrawShopDetailReq();
        getDrawShopDetail.MerchantID = MerchantID;
        App.getInstance().requestJsonData(getDrawShopDetail, new detailListenerListener(), new dataListError());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.shoptel:
                Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + number));
                if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
                    startActivity(intent);
                } else {
                    // Without CALL_PHONE this tap only asks for the permission, with request code
                    // 1, and places no call.
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CALL_PHONE}, 1);
                }
                break;
        }
    }

    private class dataListError implements Response.ErrorListener {

        @Override
        public void onErrorResponse(VolleyError error) {

            mMultiStateView.setViewState(MultiStateView.VIEW_STATE_ERROR);
        }
    }

    private class detailListenerListener implements Response.Listener<BaseBeanRsp<GetDrawShopDetailRsp>> {
        @Override
        public void onResponse(BaseBeanRsp<GetDrawShopDetailRsp> response) {
            if (response.verification) {
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) shopicon.getLayoutParams();
                // Icon side is two ninths of the screen width using integer division: on a
                // 1080-pixel screen, 1080 / 9 = 120, times 2 gives 240, and the height copies it
                // so the icon stays square.
                params.width = ScreenUtil.getScreenWidth(DrawShopDetailActivity.this) / 9 * 2;
                params.height = params.width;
                // Only the first merchant in the list is used; a null or empty list leaves the
                // views blank.
                if (response.data != null && response.data.size() > 0) {
                    GlideTools.GlideRound(response.data.get(0).indexImg, shopicon, R.drawable.bg_shop_icon);
                    shopname.setText(response.data.get(0).name);
                    shopaddress.setText(response.data.get(0).address);
                    shoptime.setText(response.data.get(0).worktime);
                    shopinstructions.loadDataWithBaseURL(null, SingleUtil.getSing_Column(response.data.get(0).bewrite), "text/html", "UTF-8", null);
                    shopname.setText(response.data.get(0).name);
                    number = response.data.get(0).tel;
                }

            }
            // Reached whether or not verification passed, so a rejected response still shows the
            // content view with empty fields.
            mMultiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
        }
    }

    /**
     * JavaScript is turned on here because the chrome client's injected script needs it; the
     * clients must be set before getData loads HTML into this view.
     */
    private void setWebView(WebView webView) {
        webView.getSettings().setSupportZoom(true);// 可以缩放
        webView.getSettings().setBuiltInZoomControls(false);
        webView.getSettings().setDefaultTextEncodingName("utf-8");// 设置编码
        webView.getSettings().setSupportMultipleWindows(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);

        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDefaultFontSize(14);
        webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        webView.setWebChromeClient(wcc);
        webView.setWebViewClient(wvc);
    }

}
