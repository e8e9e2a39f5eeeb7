/*
 * Sets up the application at start: base setup first, then push initialisation with the install
 * channel read by WalleChannelReader, then each feature module's app-like object, one after
 * another, in a fixed order.
 */
package com.evvovo.application;

import cmj.app_government.applike.GovernmentAppLike;
import cmj.app_mine.applike.MineAppLike;
import cmj.app_news.applike.NewsAppLike;
import cmj.app_square.applike.SquareAppLike;
import cmj.baselibrary.common.BaseApplication;
import cmj.baselibrary.util.PushUtil;

import com.app_inforel.applike.InforelAppLike;
import com.meituan.android.walle.WalleChannelReader;

public class Application extends BaseApplication {

    @Override
    public void onCreate() {
        // The base class's setup runs before any push or module setup below.
        super.onCreate();

        /*友盟初始化*/
        PushUtil.initUMeng(this, WalleChannelReader.getChannel(this));

        // 初始化各个Module

        // 新闻
        new NewsAppLike().onCreate();
        // 我的
        new MineAppLike().onCreate();
        // 广场
        new SquareAppLike().onCreate();
        new InforelAppLike().onCreate();

        // 政务
        new GovernmentAppLike().onCreate();
    }
}
