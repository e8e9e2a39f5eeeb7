/*
 * Launch screen that, once three runtime permissions are granted on Android M and later, either
 * forwards a deep link to a route and finishes, or shows a sequence of welcome ads under a
 * countdown. The ad list request, the click handler and the tick listener share mData and
 * currentAdNum: the first ad runs 4000 ms, each later one 3000 ms, and a click or expiry advances
 * to the next ad. After the last ad, or when no list arrived, goToHomeOrGuide opens MainActivity
 * if this version was opened before, or shows a privacy dialog leading to the guide screen.
 */
package com.evvovo.ui;

import android.Manifest;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import cmj.baselibrary.common.BaseApplication;
import cmj.baselibrary.data.request.ReqGetAdList;
import cmj.baselibrary.data.result.GetAdListResult;
import cmj.baselibrary.dialog.PrivacyProtocolDialog;
import cmj.baselibrary.gowhere.ChoiceSkip;
import cmj.baselibrary.network.ArrayCallBack;
import cmj.baselibrary.network.SimpleArrayCallBack;
import cmj.baselibrary.network.api.ApiAdClient;
import cmj.baselibrary.permission.PermissionsChecker;
import cmj.baselibrary.util.ActivityUtil;
import cmj.baselibrary.util.AppUtils;
import cmj.baselibrary.util.DeviceUtils;
import cmj.baselibrary.util.GlideAppUtil;
import cmj.baselibrary.util.MIUIUtils;
import cmj.baselibrary.util.SPUtils;
import cmj.baselibrary.util.ScreenUtils;
import cmj.baselibrary.util.StatusBarUtil;
import cmj.baselibrary.weight.CountDownView;

import com.luojilab.component.componentlib.router.ui.UIRouter;
import com.evvovo.R;

import java.util.ArrayList;

public class SplashActivity extends AppCompatActivity {

    /**
     * All three must be granted before init runs on M and later.
     */
    static final String[] PERMISSION = new String[]{
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
    };

    /**
     * 判断是否缺少权限
     */
    private PermissionsChecker permissionsChecker;
    /**
     * Preference key whose int value goHomeOrGuide compares with the installed version code.
     */
    private String versionCodeKey = "versionCode";
    /**
     * Request code that onRequestPermissionsResult requires before treating the request as
     * granted.
     */
    private int PERMISSION_REQUEST_CODE = 20;
    /**
     * Index of the ad on screen; it only increases and never passes mData.size() - 1.
     */
    int currentAdNum = 0;
    /**
     * Null until the ad request succeeds, and may stay null or empty.
     */
    ArrayList<GetAdListResult> mData;
    ImageView mImageView;
    CountDownView countDownView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //全屏
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Non-MIUI devices get a transparent status bar and hidden navigation.
            if (!MIUIUtils.isMIUI()) {
                Window window = getWindow();
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
                window.getDecorView().setSystemUiVisibility(
                        View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
                window.setStatusBarColor(Color.TRANSPARENT);
            }
            // setContentView has not run yet, so the content frame may have no child; the null
            // check covers that.
            ViewGroup mContentView = findViewById(Window.ID_ANDROID_CONTENT);
            View mChildView = mContentView.getChildAt(0);
            if (mChildView != null) {
                mChildView.setFitsSystemWindows(true);
            }
        }
        setContentView(R.layout.app_activity_splash);
        // Pads the content by the status bar height so it stays below the status bar once the
        // layout is drawn full screen.
        findViewById(R.id.mContent).setPadding(0, StatusBarUtil.getStatusBarHeight(this), 0, 0);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        // Below M no runtime request is made and init runs at once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            permissionsChecker = new PermissionsChecker(this);
            if (permissionsChecker.lacksPermissions(PERMISSION)) {
                requestPermissions(PERMISSION);
            } else {
                AppUtils.useAppTime(this,
                        BaseApplication.getInstance().getStartTime(),
                        BaseApplication.getInstance().getEndTime());
                init();
            }
        }else{
            AppUtils.useAppTime(this,
                    BaseApplication.getInstance().getStartTime(),
                    BaseApplication.getInstance().getEndTime());
            init();
        }
    }

    /**
     * 判断权限是否已经全部允许
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        // A different request code or any denial shows the dialog; one button asks again,
        // repeating until granted, and the other finishes the activity.
        if (requestCode == PERMISSION_REQUEST_CODE && hasAllPermissionsGranted(grantResults))
            init();
        else {// 权限拒绝
            AlertDialog mDialog = new AlertDialog
                    .Builder(this, android.R.style.Theme_Material_Dialog_Alert)
                    .setTitle("提示")
                    .setMessage("请授权相关权限哦~")
                    .setNegativeButton("欣然接受", (dialog, which) -> requestPermissions(PERMISSION))
                    .setPositiveButton("残忍拒绝", (dialog, which) -> finish())
                    .create();
            mDialog.show();
        }
    }

    private void requestPermissions(String... permissions) {
        ActivityCompat.requestPermissions(this, permissions, PERMISSION_REQUEST_CODE);
    }

    private boolean hasAllPermissionsGranted(@NonNull int[] grantResults) {
        // An empty array, which the platform delivers when a request is interrupted, counts as all
        // granted here.
        for (int grantResult : grantResults) {
            if (grantResult == PackageManager.PERMISSION_DENIED) {
                return false;
            }
        }
        return true;
    }

    private void init() {
        // A handled deep link finishes the splash at once, with no ads or countdown.
        if (!checkScheme()) {

            mImageView = findViewById(R.id.mImageView);
            countDownView = findViewById(R.id.countDownView);
            // The ad position name depends on whether the package name ends in "xydaily"; mData is
            // assigned even when the response is null or empty, and only a non-empty list loads
            // the first image.
            ApiAdClient.getApiClientInstance(this).getAdList(new ReqGetAdList(AppUtils.getApp().getPackageName().endsWith("xydaily") ? "xywelcomead" : "welcomead", BaseApplication.getInstance().getUserIdForNeedJudge()), new SimpleArrayCallBack<ArrayList<GetAdListResult>>(null, new ArrayCallBack<ArrayList<GetAdListResult>>() {
                @Override
                public void onSuccess(ArrayList<GetAdListResult> response) {
                    mData = response;
                    if (response != null && response.size() != 0) {
                        GlideAppUtil.glideFitXY(SplashActivity.this , pickImageByScale(mData.get(currentAdNum)),mImageView);
                    }
                }
            }));


            countDownView.setOnTickListener(new TickListener());

            // A click skips the current ad: with two ads it moves from index 0 to 1 since 0 < 1,
            // and a second click leaves because 1 >= 1.
            countDownView.setOnClickListener(view -> {
                countDownView.stop();
                if (mData == null || currentAdNum >= mData.size() - 1) {
                    goToHomeOrGuide();
                } else {
                    currentAdNum++;
                    GlideAppUtil.glideFitXY(SplashActivity.this , pickImageByScale(mData.get(currentAdNum)),mImageView);
                    countDownView.start(3000L);
                }
            });
            // The countdown starts before the ad response arrives, so if it never does, mData
            // stays null and expiry goes straight to goToHomeOrGuide.
            countDownView.start(4000L);
            AppUtils.addOpenApp(this);
        }else{
            finish();
        }

    }

    /**
     * 检查shceme
     */
    private boolean checkScheme() {
        // Holds the URI scheme; both it and the data URI, plus an id query parameter, are needed,
        // otherwise the splash runs normally.
        String host = this.getIntent().getScheme();
        Uri mUri = this.getIntent().getData();
        if (host != null && mUri != null) {
            if (mUri.getQueryParameterNames().contains("id")) {
                String mId = mUri.getQueryParameter("id");
                switch (host){
                    case "nyrbnewsdetail":
                        UIRouter.getInstance().openUri(this, "nyrb://news/NewsDetailsVC?newsid=" + mId, null);
                        return true;
                    case "nyrbatlasdetail":
                        UIRouter.getInstance().openUri(this, "nyrb://news/AtlasDetailsVC?id=" + mId, null);
                        return true;
                    case "nyrbspecialdetail":
                        UIRouter.getInstance().openUri(this, "nyrb://news/NewsSpecialVC?id=" + mId, null);
                        return true;
                    case "nyrblivedetail":
                        UIRouter.getInstance().openUri(this,"nyrb://news/LiveDetailsVC?liveid="+mId, null);
                        return true;
                    case "nyrbdrawdetail":
                        UIRouter.getInstance().openUri(this,"nyrb://square/shakedetail?drawId="+mId, null);
                        return true;
                    case "nyrbmallgoods":
                        UIRouter.getInstance().openUri(this,"nyrb://mall/productdetails?id="+mId, null);
                        return true;
                    case "nyrbactivitylist":
                        UIRouter.getInstance().openUri(this,"nyrb://square/activelist", null);
                        return true;
                    case "nyrb":
                        // The id must parse as an integer; formoid is passed when present,
                        // otherwise fxuid, otherwise neither.
                        String mType = mUri.getQueryParameter("type");
                        if(mUri.getQueryParameterNames().contains("formoid")){
                            String formoid = mUri.getQueryParameter("formoid");
                            ChoiceSkip.commonGoWhere(this,mType,Integer.valueOf(mId),formoid,null);
                        }else if(mUri.getQueryParameterNames().contains("fxuid")){
                            String fxuid = mUri.getQueryParameter("fxuid");
                            ChoiceSkip.commonGoWhere(this,mType,Integer.valueOf(mId),null,fxuid);
                        }else{
                            ChoiceSkip.commonGoWhere(this,mType,Integer.valueOf(mId),null,null);
                        }
                        return true;
                    // An unknown scheme returns false, so the splash runs normally.
                    default:return false;
                }
            }
        }
        return false;
    }

    /**
     * 获取版本号，作为判断是否是第一次打开当前版本的参数
     */
    private void goToHomeOrGuide() {
        //判断是否是第一次打开
        if (SPUtils.getInstance().contains(versionCodeKey)
                && SPUtils.getInstance().getInt(versionCodeKey) == DeviceUtils
                .getVersionCode(this)) {
            // Same stored version as installed means this version has been opened before, so the
            // guide and privacy dialog are skipped.
            ActivityUtil.startActivity(MainActivity.class);
            finish();
        } else {
            // Accepting opens the guide, cancelling closes the app's splash; both the click
            // handler and the tick listener arrive here.
            PrivacyProtocolDialog dialog = new PrivacyProtocolDialog();
            dialog.setOnDialogSureClickListener(new PrivacyProtocolDialog.OnDialogClickListener() {
                @Override
                public void OnDialogSureClick() {
                    ActivityUtil.startActivity(GuideActivity.class);
                    finish();
                }

                @Override
                public void OnDialogCancleClick() {
                    finish();
                }
            });
            dialog.show(getSupportFragmentManager(), PrivacyProtocolDialog.class.getName());

        }
    }

    /**
     * Back is ignored so the splash can only be left through the countdown, a click or the
     * dialogs.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    public void finish() {
        // Stops the timer so its tick listener cannot call goToHomeOrGuide after finishing; the
        // view is null when init never reached it, as on the deep link path.
        if (countDownView != null) {
            countDownView.stop();
        }
        super.finish();
    }

    class TickListener implements CountDownView.OnTickListener {

        @Override
        public String getText(long timeRemainingInMillis) {
            // Shows whole seconds left, rounded up by integer division plus one: 2500 ms gives
            // "3", and 0 ms gives "0".
            return String.valueOf(timeRemainingInMillis/1000.0 > 0? (int)(timeRemainingInMillis / 1000 + 1):0);
        }

        @Override
        public void finish() {
            // Same advance rule as the click handler, but the timer has already ended so nothing
            // is stopped.
            if (mData != null) {
                if (currentAdNum >= mData.size() - 1) {
                    goToHomeOrGuide();
                } else {
                    currentAdNum++;
                    GlideAppUtil.glideFitXY(SplashActivity.this , pickImageByScale(mData.get(currentAdNum)),mImageView);
                    countDownView.start(3000L);
                }
            } else goToHomeOrGuide();
        }
    }

    /**
     * 根据当前设备的尺寸来选择图片
     */
    final String pickImageByScale(GetAdListResult adListResult){
        // Without size variants the default image address is used.
        if(adListResult.getSizeImgUrls() == null || adListResult.getSizeImgUrls().size() == 0) return adListResult.getImgurl();
        //当前设备上展示的比例
        int adViewWidth = ScreenUtils.getScreenWidth();
        // Example: width 1080 gives 1080*19/108 = 190 in integer math, so height 2340 becomes 2150
        // and the ratio is about 1.99.
        int adViewHeight = ScreenUtils.getScreenHeight() - adViewWidth * 19/108;
        double screemHWScale = (adViewHeight * 1.0) / (adViewWidth * 1.0);
        GetAdListResult.ImagesUrl imagesUrl = null;
        double differentScale = 3.0f;
        for(GetAdListResult.ImagesUrl url : adListResult.getSizeImgUrls()){
            // Entries with a null or short address are skipped; the first usable one replaces the
            // 3.0 start value, and a later one wins only if strictly closer, so ties keep the
            // earlier entry.
            if(url.getUrl() == null || url.getUrl().length() <= 5) continue;
            if(imagesUrl == null) {
                differentScale = Math.abs(url.getHwScale() - screemHWScale);
                imagesUrl = url;
            }else{
                double tempScale = Math.abs(url.getHwScale() - screemHWScale);
                if(tempScale < differentScale){
                    differentScale = tempScale;
                    imagesUrl = url;
                }
            }
        }
        // When no entry was usable, the default image address is returned.
        if(imagesUrl == null || imagesUrl.getUrl() == null){
            return adListResult.getImgurl();
        }else{
            return imagesUrl.getUrl();
        }
    }
    private void changeIcon() {
        String className = this.getClass().getName();
        // When the period is active and no "changeIcon" preference exists, the "Icon" variant of
        // this class is enabled; otherwise the same component is disabled and enabled again,
        // leaving it enabled.
        if (isChange() && !SPUtils.getInstance().contains("changeIcon")) {
            className = className + "Icon";
        }
        PackageManager pm = this.getPackageManager();
        pm.setComponentEnabledSetting(this.getComponentName(),
                PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                PackageManager.DONT_KILL_APP);
        pm.setComponentEnabledSetting(new ComponentName(this, className),
                PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                PackageManager.DONT_KILL_APP);
    }
    private boolean isChange() {
        long time =  System.currentTimeMillis() / 1000;
        // start and end of the alternate icon period, in epoch seconds
        long start = 1569168000;
        long end = 1570464000;
        // Current epoch seconds are compared with both bounds inclusively.
        return time >= start && time <= end;
    }
}
