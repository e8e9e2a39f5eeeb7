/*
 * Shows one prize draw, picked by the "drawid" extra: its prize list, instruction HTML, image
 * carousel and state button, plus the merchant that runs it. getData sends the draw-detail
 * request. luckListenerListener keeps the result in drawAwardList, fills the views from its first
 * entry and then sends a second request for the merchant's shop details, which
 * detailListenerListener writes into the shop views and the number field. MultiStateView starts in
 * loading, moves to content when the draw reply arrives and to error when either request fails;
 * its retry button calls getData again. The state button only acts once the draw reply has set its
 * text, and the merchant button falls back to id 0 while drawAwardList is still null.
 */
package com.belranex.nydaily.square;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.belranex.nydaily.App;
import com.belranex.nydaily.R;
import com.belranex.nydaily.adapter.DrawDetailAdapter;
import com.belranex.nydaily.adapter.DrawDetailPicAdapter;
import com.belranex.nydaily.mine.LoginActivity;
import com.belranex.nydaily.multiStateLayout.MultiStateView;
import com.belranex.nydaily.requestbean.GetDrawDetailReq;
import com.belranex.nydaily.requestbean.GetDrawShopDetailReq;
import com.belranex.nydaily.responbean.BaseBeanRsp;
import com.belranex.nydaily.responbean.GetDrawDetailRsp;
import com.belranex.nydaily.responbean.GetDrawListRsp;
import com.belranex.nydaily.responbean.GetDrawShopDetailRsp;
import com.belranex.nydaily.slidingback.IntentUtils;
import com.belranex.nydaily.tools.AdreadAddUtils;
import com.belranex.nydaily.tools.GlideTools;
import com.belranex.nydaily.tools.ScreenUtil;
import com.belranex.nydaily.tools.SingleUtil;
import com.belranex.nydaily.view.NoScrollListView;
import com.jude.rollviewpager.RollPagerView;
import com.zhy.autolayout.AutoLayoutActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class DrawDetailActivity extends AutoLayoutActivity implements View.OnClickListener {

    /**奖品说明*/
    private WebView webInstructions;
    /**状态按钮*/
    private TextView stateBtn;

    /**状态按钮容器*/
    private LinearLayout stateLinear;

    /**ListView*/
    private NoScrollListView listView;

    private DrawDetailAdapter adapter;

    //图片适配器
    private DrawDetailPicAdapter pictureAdapter;
    private TextView other;

    //上个页面传来的drawid
    int drawid;

    // drawid 的 Intent 键
    public static String DRAWID = "drawid";

    //状态
    public static String STATE = "state";
    //状态
    int state;
    private FrameLayout adpicture;
    //商家ID
    int MerchantID;
    //电话
    String number;

    // 使用状态布局
    private MultiStateView mMultiStateView;
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_draw_award_list);

        //是否增加阅读
        boolean isAddread = getIntent().getBooleanExtra("isAdReadAdd", false);
        // The read-count step runs only when the caller set the flag and a user is logged in.
        if (isAddread && App.getInstance().isLogin()) {
            AdreadAddUtils addUtils = new AdreadAddUtils(this);
            addUtils.setAddreadAdd();
        }

        //上个页面传来的drawid
        drawid = getIntent().getIntExtra(DRAWID, 0);
        state = getIntent().getIntExtra(STATE, 0);

        TextView topTitle = findViewById(R.id.topTitle);
        TextView back = findViewById(R.id.back);
        other = findViewById(R.id.other);
        back.setOnClickListener(this);

        topTitle.setText("奖品一览");

        // The title bar's right-hand view is reused as the entry point to the winner list.
        other.setVisibility(View.VISIBLE);
        other.setText("中奖名单");
        other.setOnClickListener(this);

        mMultiStateView = findViewById(R.id.mMultiStateView);

        stateLinear = findViewById(R.id.state_Linear);

        stateBtn = findViewById(R.id.stateBtn);

        // 奖品说明
        webInstructions = findViewById(R.id.webInstructions);
        listView = findViewById(R.id.listView);


        FrameLayout pictureLayout = findViewById(R.id.pictureLayout);
        TextView merchantdetails = findViewById(R.id.merchantdetails);

        adpicture = findViewById(R.id.ad_picture);
        //轮播图容器
        RollPagerView pager = findViewById(R.id.pager);

        mMultiStateView = findViewById(R.id.mMultiStateView);

        //商家介绍的webview
        shopinstructions = findViewById(R.id.shopinstructions);
        // 时间
        shoptime = findViewById(R.id.shoptime);
        //地址
        shopaddress = findViewById(R.id.shopaddress);
        //类型
        shoptype = findViewById(R.id.shoptype);
        //店名
        shopname = findViewById(R.id.shopname);
        //店铺图片
        shopicon = findViewById(R.id.shop_icon);

        //电话
        shoptel = findViewById(R.id.shoptel);
        starttime = findViewById(R.id.starttime);
        //打电话
        shoptel.setOnClickListener(this);

        stateBtn.setOnClickListener(this);
        merchantdetails.setOnClickListener(this);

        // 设置初始加载状态
        mMultiStateView.setViewState(MultiStateView.VIEW_STATE_LOADING);

        // 点击重试
        View view = mMultiStateView.getView(MultiStateView.VIEW_STATE_ERROR);
        // Retry puts the loading view back and sends the draw-detail request again from scratch.
        view.findViewById(R.id.retry).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mMultiStateView.setViewState(MultiStateView.VIEW_STATE_LOADING);
                getData();
            }
        });



        adapter = new DrawDetailAdapter();
        listView.setAdapter(adapter);


        // The carousel keeps a fixed 0.4 ratio to the screen width: a 1080-pixel-wide screen gives
        // a 1080 by 432 box.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) pictureLayout.getLayoutParams();
        params.width = ScreenUtil.getScreenWidth(this);
        params.height = (int) (params.width * 0.4);
        //图片适配器
        pictureAdapter = new DrawDetailPicAdapter();
        pager.setHintView(null);
        pager.setAdapter(pictureAdapter);

        // Only the prize-instruction WebView gets these settings; shopinstructions keeps its
        // defaults.
        setWebView(webInstructions);

        getData();
    }

    /**
     * Each call builds new listeners, so a retry cannot be affected by the state of an earlier
     * attempt.
     */
    void getData(){
        final GetDrawDetailReq getrawAwardlist = new GetDrawDetailReq();
        getrawAwardlist.DrawId = drawid;
        App.getInstance().requestJsonData(getrawAwardlist,new luckListenerListener(),new errListener());
    }

    /**
     * Only the first entry's comma-separated image list is used: "a.jpg,b.jpg" becomes two
     * carousel pages. Arrays.asList gives a fixed-size list backed by the split array.
     */
    void setPicture(ArrayList<GetDrawDetailRsp> pictureList) {

        String[] spStr = pictureList.get(0).detailimages.split(",");

        List<String> mRsps = Arrays.asList(spStr);

        pictureAdapter.notifyData(mRsps);
    }

    //webview
    private void setWebView(WebView webView) {
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setBuiltInZoomControls(false);
        webView.getSettings().setDefaultTextEncodingName("utf-8");
        webView.getSettings().setSupportMultipleWindows(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDefaultFontSize(14);
        webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        // wcc is set up by a field initializer, which runs before onCreate, so it is already
        // non-null here.
        webView.setWebChromeClient(wcc);
    }
    WebChromeClient wcc = new WebChromeClient() {

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            String js = " var plist = document.getElementsByTagName(\"p\");for(var i=0;i<plist.length;i++){plist.item(i).style.line-height = \"200%\";}";
            view.loadUrl("javascript:" + js);
        }

    };

    private TextView shopname, shopaddress, shoptel, shoptime, shoptype;
    //商家介绍
    private WebView shopinstructions;
    //店铺图片
    private ImageView shopicon;

    //开始时间
    private TextView starttime;
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.merchantdetails:
                Intent shopintent = new Intent(this, DrawShopDetailActivity.class);
                // MerchantID arrives as a string and is parsed with Integer.valueOf; before the
                // draw reply arrives, 0 is sent instead.
                shopintent.putExtra("MerchantID", drawAwardList == null ? 0 : Integer.valueOf(drawAwardList.get(0).MerchantID));
                startActivity(shopintent);
                break;
            case R.id.shoptel: {
                Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:"+ number));
                // Without the CALL_PHONE permission the tap does nothing, because return leaves
                // onClick. number is only filled in by the shop-detail reply.
                if (ActivityCompat.checkSelfPermission(DrawDetailActivity.this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                    return;
                }
                startActivity(intent);
                break;
            }

            case R.id.stateBtn:
                // The text doubles as the state check, because only state 1 sets "进行中!"; clicks in
                // any other state are ignored.
                if (stateBtn.getText().toString().equals("进行中!")) {
                    if (App.getInstance().isLogin()) {
                        // Copies four fields of the first draw entry into a list bean, the form
                        // ShakeActivity takes under its DRAWLISTBEAN key.
                        GetDrawListRsp Bean = new GetDrawListRsp();
                        Bean.drawid = drawAwardList.get(0).drawid;
                        Bean.state = drawAwardList.get(0).state;
                        Bean.totalCount = drawAwardList.get(0).totalCount;
                        Bean.useCount = drawAwardList.get(0).useCount;


                        Intent intent = new Intent(this, ShakeActivity.class);
                        intent.putExtra(ShakeActivity.DRAWLISTBEAN, Bean);
                        startActivity(intent);
                    } else {
                        // Users who are not logged in are sent to the login screen instead of the
                        // shake screen.
                        IntentUtils.getInstance().startActivity(this, new Intent(DrawDetailActivity.this, LoginActivity.class));
                    }
                }
                break;
            case R.id.other:
                Intent winintent = new Intent(this, WinnerActivity.class);
                winintent.putExtra("drawid", drawid);
                startActivity(winintent);
                break;
            default:
                break;
        }
    }

    ArrayList<GetDrawDetailRsp> drawAwardList;


    /**
     * actvity onResponse 处理
     */
    private class luckListenerListener implements Response.Listener<BaseBeanRsp<GetDrawDetailRsp>> {
        @Override
        public void onResponse(BaseBeanRsp<GetDrawDetailRsp> response) {
            // Whatever the verification result, the content view is shown once this reply arrives,
            // so an empty or failed reply leaves the views in their initial state.
            if (response.verification) {
                if(response.data.size()>0){
                    drawAwardList = response.data;
                    // The shop request is chained here because it needs the merchant id from this
                    // reply; it shares errListener, so a shop failure switches to the error view
                    // even after content is shown.
                    GetDrawShopDetailReq getDrawShopDetail = new GetDrawShopDetailReq();
                    getDrawShopDetail.MerchantID = Integer.valueOf(drawAwardList.get(0).MerchantID);
                    App.getInstance().requestJsonData(getDrawShopDetail, new detailListenerListener(), new errListener());
                    // 显示奖品说明
                    webInstructions.loadDataWithBaseURL(null,
                            SingleUtil.getSing_Column(response.data.get(0).introduce),
                            "text/html", "UTF-8", null);
                    //将数据塞到适配器里
                    adapter.addData(response.data.get(0).AwardInfo);

                    if (response.data.size() == 0) {
                        adpicture.setVisibility(View.GONE);
                    } else {
                        adpicture.setVisibility(View.VISIBLE);
                        if (response.data != null) setPicture(response.data);
                    }

                    // State 0 swaps the button for a start-time line, 1 marks the draw as running
                    // and clickable, 2 greys it out as ended, and any other value hides the button
                    // area.
                    switch (response.data.get(0).state) {
                        case 0:
                            stateLinear.setVisibility(View.GONE);
                            starttime.setVisibility(View.VISIBLE);
                            starttime.setText(response.data.get(0).startTime+" 开抢");
                            break;
                        case 1:
                            stateBtn.setBackgroundResource(R.drawable.btn);
                            stateBtn.setText("进行中!");
                            break;
                        case 2:
                            stateBtn.setBackgroundResource(R.drawable.grey_blank);
                            stateBtn.setText("已结束!");
                            break;
                        default:
                            stateLinear.setVisibility(View.GONE);
                            break;
                    }
                }
            }

            // 显示获取成功布局
            mMultiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
        }
    }

    private class detailListenerListener implements Response.Listener<BaseBeanRsp<GetDrawShopDetailRsp>> {
        @Override
        public void onResponse(BaseBeanRsp<GetDrawShopDetailRsp> response) {
            if (response.verification) {

                //店铺图片的尺寸
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) shopicon.getLayoutParams();
                // The shop icon is a square one-sixth of the screen width, with integer division
                // applied first: 1080 gives 180, and 1000 gives 83 times 2, which is 166.
                params.width = ScreenUtil.getScreenWidth(DrawDetailActivity.this) /12 * 2;
                params.height = params.width;
                // An empty shop list leaves the shop views, and the number used by shoptel, as
                // they were.
                if (response.data != null && response.data.size() > 0) {
                    GlideTools.GlideRound(response.data.get(0).indexImg, shopicon, R.drawable.bg_shop_icon);
                    shopname.setText(response.data.get(0).name);
                    shopaddress.setText(response.data.get(0).address);
                    shoptime.setText(response.data.get(0).worktime);
                    shopinstructions.loadDataWithBaseURL(null,
                            SingleUtil.getSing_Column(response.data.get(0).bewrite),
                            "text/html", "UTF-8", null);
                    shopname.setText(response.data.get(0).name);
                    // Kept for the shoptel click, which dials this value.
                    number = response.data.get(0).tel;
                    shoptel.setText(response.data.get(0).tel);
                }
            }
        }
    }

    /**
     * Shared by both requests; any failure replaces the whole screen with the error view and its
     * retry button.
     */
    private class errListener implements Response.ErrorListener {
        @Override
        public void onErrorResponse(VolleyError error) {
            // 显示失败布局
            mMultiStateView.setViewState(MultiStateView.VIEW_STATE_ERROR);
        }
    }
}
