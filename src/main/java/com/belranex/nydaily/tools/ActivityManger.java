/*
 * Forwards each call unchanged to the matching static method of cmj.baselibrary.util.ActivityUtil
 * and keeps no state of its own.
 */
package com.belranex.nydaily.tools;

import android.app.Activity;

import cmj.baselibrary.util.ActivityUtil;

/**
 * 页面栈：与 cmj.baselibrary.util.ActivityUtil 共用一个栈（应用对象记录每个打开的页面）
 */
public class ActivityManger {

    public static void addActivity(Activity activity) {
        ActivityUtil.addActivity(activity);
    }

    public static void removeActivity(Activity activity) {
        ActivityUtil.removeActivity(activity);
    }

    /**
     * 关闭所有页面
     */
    public static void finishAllActivity() {
        ActivityUtil.finishAllActivities();
    }
}
