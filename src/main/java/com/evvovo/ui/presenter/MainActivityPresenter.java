/*
 * Starts two independent requests when bound and stores each result. It tells the view to show a
 * dialog only when the data is usable and the view is still alive. The view reads the stored
 * values back through getAdData and getVersionMessage. The two callbacks may finish in either
 * order, and each triggers only its own dialog.
 */
package com.evvovo.ui.presenter;

import android.app.Activity;

import com.belranex.nydaily.App;
import com.belranex.nydaily.requestbean.BeanGetMobileVersion;
import com.belranex.nydaily.responbean.GetMobileVersion;
import com.evvovo.ui.contract.MainActivityContract;

import java.util.ArrayList;
import java.util.List;

import cmj.baselibrary.common.BaseApplication;
import cmj.baselibrary.data.request.ReqGetAdList;
import cmj.baselibrary.data.result.GetAdListResult;
import cmj.baselibrary.network.ArrayCallBack;
import cmj.baselibrary.network.SimpleArrayCallBack;
import cmj.baselibrary.network.api.ApiAdClient;

/**
 * 首页：取弹窗广告（get.ad.list，广告位 tanchuangad）和最新版本（get.mobile.version）
 */
public class MainActivityPresenter implements MainActivityContract.Presenter {

    //弹窗广告位
    public static final String AD_TYPE_POPUP = "tanchuangad";

    private final MainActivityContract.View mView;
    /**
     * Starts empty, so getAdData is not null before the ad response. A null response replaces it
     * with null.
     */
    private List<GetAdListResult> mAdData = new ArrayList<>();
    /**
     * Stays null until a version whose getVersions is a whole number arrives.
     */
    private GetMobileVersion mVersion;

    public MainActivityPresenter(MainActivityContract.View view) {
        this.mView = view;
        // Hands the view its presenter at construction time.
        view.setPresenter(this);
    }

    @Override
    public void bindPresenter() {
        // Both requests are fired together, and neither waits for the other.
        getAdList();
        getVersion();
    }

    private void getAdList() {
        ApiAdClient.getApiClientInstance(BaseApplication.getInstance()).getAdList(
                new ReqGetAdList(AD_TYPE_POPUP, BaseApplication.getInstance().getUserIdForNeedJudge()),
                new SimpleArrayCallBack<ArrayList<GetAdListResult>>(mView, new ArrayCallBack<ArrayList<GetAdListResult>>() {
                    @Override
                    public void onSuccess(ArrayList<GetAdListResult> response) {
                        mAdData = response;
                        // An empty or null list is still stored, but no dialog is shown.
                        if (mAdData != null && mAdData.size() > 0 && isShowing()) mView.showAdDialog();
                    }
                }));
    }

    private void getVersion() {
        App.getInstance().requestJsonData(new BeanGetMobileVersion(), response -> {
            if (response != null && response.verification && response.data != null && response.data.size() > 0) {
                // Only the first entry of the response is considered.
                GetMobileVersion version = response.data.get(0);
                // For example, "512" is accepted, while "5.1.2" is rejected and leaves mVersion as
                // it was.
                if (version != null && isNumber(version.getVersions())) {
                    mVersion = version;
                    if (isShowing()) mView.showVersionDialog();
                }
            }
        }, null);
    }

    /**
     * 页面还在（没有结束）时才弹窗
     */
    private boolean isShowing() {
        // A view that is not an Activity always counts as showing.
        return !(mView instanceof Activity) || !((Activity) mView).isFinishing();
    }

    private static boolean isNumber(String s) {
        // Blank strings are rejected before parsing. Other padded text such as " 12" fails in
        // Integer.valueOf, as does a value beyond the int range.
        if (s == null || s.trim().length() == 0) return false;
        try {
            Integer.valueOf(s);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    @Override
    public List<GetAdListResult> getAdData() {
        // Returns the stored list itself, not a copy.
        return mAdData;
    }

    @Override
    public GetMobileVersion getVersionMessage() {
        return mVersion;
    }
}
