/*
 * Module entry whose onCreate registers the category list Activity with the shared UI router under
 * host inforel and path /inforellist; onStop does nothing, so the registration stays in place.
 */
package com.app_inforel.applike;

import com.app_inforel.ui.InforelListActivity;
import com.luojilab.component.componentlib.applicationlike.IApplicationLike;
import com.luojilab.component.componentlib.router.ui.UIRouter;

/**
 * 分类信息模块：注册 nyrb://inforel/* 页面
 */
public class InforelAppLike implements IApplicationLike {

    public static final String HOST = "inforel";

    private final UIRouter uiRouter = UIRouter.getInstance();

    @Override
    public void onCreate() {
        // 分类信息列表
        uiRouter.registerUI(HOST, "/inforellist", InforelListActivity.class);
    }

    @Override
    public void onStop() {
    }
}
