/*
 * Launch screen that either routes a deep link or shows a welcome ad before entering the app. A
 * launch carrying a data URI opens the detail screen named by its type and id query parameters,
 * then finishes. Otherwise it requests the welcome ad. A shown ad starts a three-second countdown
 * whose end, like a failed, empty or offline request, calls goToHomeOrGuide, which sends mHandler
 * a message that opens MainActivity or the guide and finishes. Tapping the countdown or the ad
 * skips straight to MainActivity.
 */
package com.belranex.nydaily;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.belranex.nydaily.mall.GoodsDetailsActivity;
import com.belranex.nydaily.news.NewsDetailsActivity;
import com.belranex.nydaily.requestbean.GetAdListReq;
import com.belranex.nydaily.responbean.BaseBeanRsp;
import com.belranex.nydaily.responbean.GetAdListRsp;
import com.belranex.nydaily.square.RecommendGoodsDetailsActivity;
import com.belranex.nydaily.tools.AdListener;
import com.belranex.nydaily.tools.GlideTools;
import com.belranex.nydaily.tools.SPUtil;
import com.belranex.nydaily.tools.VersionName;
import cmj.baselibrary.weight.CountDownView;
import com.evvovo.ui.GuideActivity;
import com.zhy.autolayout.AutoLayoutActivity;

public class WelcomeActivity extends AutoLayoutActivity {

    /**
     * Preference key holding the version name for which the guide was last shown.
     */
    String SPKey="isFirstRun";
    final int GO_HOME=100;
    final int GO_GUIDE=200;
    final int SET_ALPHA=1;
    private int ALPHA=32;
    private ImageView ad;
    /**
     * Target of the current ad, set from the ad reply; while it is empty, tapping the ad does
     * nothing.
     */
    String path="";
    int isShowhead;
    Uri uri;
    private CountDownView countDownView;


    /**
     * 启动图做方案
     * 跳转的处理在这里做
     *
     */

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);
        ad = findViewById(R.id.ad);
        countDownView = findViewById(R.id.countDownView);
        countDownView.setOnTickListener(new TickListener());
        countDownView.setOnClickListener(new countClick());

        // 只是一个跳转
        Intent intent = getIntent();
        String action = intent.getScheme();
        uri = intent.getData();
        System.out.println("uri:" + uri);
        if(uri != null) {
            String host = uri.getHost();
            String dataString = intent.getDataString();
            String id = uri.getQueryParameter("id");
            String type = uri.getQueryParameter("type");
            String query = uri.getQuery();
            // A null type becomes "" because switching on a null String throws. Every handled type
            // expects a numeric id parameter; a missing or non-numeric id, shopdetail and unknown
            // types open nothing but still finish.
            try {
                switch (type == null ? "" : type){
                    case "newsdetail":
                        Intent newsDetail = new Intent(this, NewsDetailsActivity.class);
                        newsDetail.putExtra(BaseConstant.NEWS_ID,Integer.valueOf(id));
                        startActivity(newsDetail);
                        break;

                    case "goodsdetail":
                        Intent goodsDetail = new Intent(this, RecommendGoodsDetailsActivity.class);
                        goodsDetail.putExtra(BaseConstant.SQUAREDETIAL_ID,Integer.valueOf(id));
                        startActivity(goodsDetail);
                        break;

                    case "mallgoods":
                        Intent mallGoods = new Intent(this, GoodsDetailsActivity.class);
                        mallGoods.putExtra("goodsid", Integer.valueOf(id));
                        mallGoods.putExtra("isAdReadAdd",true);
                        startActivity(mallGoods);
                        break;

                    case "shopdetail":
                        break;

                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            // Every URI launch ends here, so the ad request below is skipped and this activity
            // starts no MainActivity.
            finish();
        }

        if(uri==null){
            getAd();
            ad.setOnClickListener(new imgListener());
        }
    }


    void goToHomeOrGuide(){
        // Home opens only when the stored name equals the current version name. Otherwise the
        // guide opens, and GO_GUIDE stores the current name so the next launch of the same version
        // goes home.
        if(android.text.TextUtils.equals((String) SPUtil.get(this,SPKey,""),VersionName.getVersionName(this))){
            mHandler.sendEmptyMessage(GO_HOME);
        }else{
            mHandler.sendEmptyMessage(GO_GUIDE);
        }
    }

    void getAd(){
        // Offline launches skip the ad and navigate at once after the toast.
        if (!App.getInstance().isNetworkConnected(this)) {
            Toast.makeText(this, "网络开小差啦~", Toast.LENGTH_LONG).show();
            goToHomeOrGuide();
        }else {
            GetAdListReq adList = new GetAdListReq();
            adList.adtype=BaseConstant.WELCOMEAD;
            App.getInstance().requestJsonData(adList, new dataListener(), new ErrorListener());
        }
    }
    /**
     * SET_ALPHA returns early, so only the navigation messages reach finish, and each starts its
     * screen before finishing.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {

                case SET_ALPHA:
                    ad.setImageAlpha(ALPHA);
                    ad.invalidate();
                    return;

                case GO_HOME:
                    startActivity(new Intent(WelcomeActivity.this,MainActivity.class));
                    break;

                case GO_GUIDE:
                    startActivity(new Intent(WelcomeActivity.this,GuideActivity.class));
                    SPUtil.put(WelcomeActivity.this, SPKey,
                            VersionName.getVersionName(WelcomeActivity.this));
                    break;

            }
            finish();
        }
    };

    Thread threadImage;

    @Override
    public void finish() {
        super.finish();
        // Stops the countdown whenever the activity finishes, whichever path called finish.
        countDownView.stop();

    }

    class TickListener implements CountDownView.OnTickListener {
        @Override
        public String getText(long timeRemainingInMillis) {
            // Shows whole seconds plus one while time remains: 2500 ms gives 2+1 = 3, exactly 1000
            // ms gives 2, and 0 ms gives 0.
            return String.valueOf(timeRemainingInMillis / 1000d > 0 ? (int)(timeRemainingInMillis / 1000 + 1) : 0);
        }
        @Override
        public void finish() {
            // Countdown end is the normal way off the splash once an ad is shown.
            goToHomeOrGuide();
        }
    }

    class ErrorListener implements Response.ErrorListener {
        @Override
        public void onErrorResponse(VolleyError error) {
            goToHomeOrGuide();
        }
    }

    class dataListener implements Response.Listener<BaseBeanRsp<GetAdListRsp>>{
        @Override
        public void onResponse(BaseBeanRsp<GetAdListRsp> response) {
            if (response.verification){
                if(response.data.size()>0){
                    // A reply arriving after the activity started finishing does nothing, not even
                    // navigation.
                    if (!isFinishing()) {
                        // Only the first ad is used. Its url and isshowhead are kept for the click
                        // handler, and the three-second countdown then decides when to leave.
                        GlideTools.GlideGif(WelcomeActivity.this, response.data.get(0).imgurl, ad, android.R.color.transparent);
                        path=response.data.get(0).url;
                        isShowhead=response.data.get(0).isshowhead;
                        countDownView.start(3000);
                        countDownView.setVisibility(View.VISIBLE);
                    }
                }else {
                    // An empty list or failed verification navigates immediately, with no
                    // countdown.
                    goToHomeOrGuide();
                }
            }else {
                goToHomeOrGuide();
            }
        }
    }

    class countClick implements View.OnClickListener{
        @Override
        public void onClick(View v) {
            // Skipping always opens MainActivity and bypasses the guide check.
            countDownView.stop();
            startActivity(new Intent(WelcomeActivity.this,MainActivity.class));
            finish();
        }
    }


    class imgListener implements View.OnClickListener{
        @Override
        public void onClick(View v) {
            // Taps do nothing while the ad has no target url. MainActivity is started first, then
            // AdListener handles the ad target with the isShowhead flag.
            if( !TextUtils.isEmpty(path)){
                countDownView.stop();
                if(threadImage!=null&&threadImage.isAlive()){
                    threadImage.stop();
                }
                startActivity(new Intent(WelcomeActivity.this,MainActivity.class));
                AdListener.clickAd(path,WelcomeActivity.this,isShowhead,true);
                finish();
            }
        }
    }
}
