/*
 * Pairs the main screen's view and presenter. The presenter signals through showAdDialog and
 * showVersionDialog once data has arrived. The view then pulls that data back with getAdData and
 * getVersionMessage.
 */
package com.evvovo.ui.contract;

import com.belranex.nydaily.responbean.GetMobileVersion;

import java.util.List;

import cmj.baselibrary.common.BasePresenter;
import cmj.baselibrary.common.BaseView;
import cmj.baselibrary.data.result.GetAdListResult;

/**
 * 首页：弹窗广告与版本检查
 */
public interface MainActivityContract {

    interface View extends BaseView<Presenter> {
        /**
         * 弹窗广告已取到
         */
        void showAdDialog();

        /**
         * 版本信息已取到
         */
        void showVersionDialog();
    }

    interface Presenter extends BasePresenter {
        List<GetAdListResult> getAdData();

        GetMobileVersion getVersionMessage();
    }
}
