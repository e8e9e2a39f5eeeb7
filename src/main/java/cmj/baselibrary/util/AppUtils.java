/*
 * Gives static access to the application object and a login gate, and keeps simple usage counters
 * in a dedicated preferences file. useAppTime and addOpenApp each read a counter, add one and
 * write it back through SPUtils.
 */
package cmj.baselibrary.util;

import android.app.Application;
import android.content.Context;

import cmj.baselibrary.common.BaseApplication;

import com.luojilab.component.componentlib.router.ui.UIRouter;

/**
 * 应用级工具：全局 Application、登录判断、使用时长与打开次数记录
 */
public class AppUtils {

    /**
     * Name of the preferences file shared by both counter methods.
     */
    private static final String SP_STAT = "appStatistics";

    public static Application getApp() {
        return BaseApplication.getInstance();
    }

    /**
     * 已登录返回 true；未登录时打开登录页并返回 false
     */
    public static boolean handleLogin(Context context) {
        if (BaseApplication.getInstance().isLogin()) {
            return true;
        }
        // Opens the login page through the component router; the caller must check the false
        // result and stop its own action.
        UIRouter.getInstance().openUri(context, "nyrb://mine/login", null);
        return false;
    }

    /**
     * 记录一次使用时段（开始、结束时间），并累加使用次数
     */
    public static void useAppTime(Context context, String startTime, String endTime) {
        SPUtils sp = SPUtils.getInstance(SP_STAT);
        sp.put("lastStartTime", startTime == null ? "" : startTime);
        sp.put("lastEndTime", endTime == null ? "" : endTime);
        // A missing counter reads as 0, so the first call stores 1.
        sp.put("useCount", sp.getInt("useCount", 0) + 1);
    }

    /**
     * 记录一次打开应用
     */
    public static void addOpenApp(Context context) {
        SPUtils sp = SPUtils.getInstance(SP_STAT);
        sp.put("openCount", sp.getInt("openCount", 0) + 1);
        // The open time is stored as text formatted by TimeType, not as a number.
        sp.put("lastOpenTime", TimeType.getDate(new java.util.Date(), "yyyy-MM-dd HH:mm:ss"));
    }
}
