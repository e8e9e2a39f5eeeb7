/*
 * Keeps an ordered list of live activities, where the most recently added or resumed one sits at
 * the end and is treated as the top. addActivity, setTopActivity and removeActivity keep the list
 * current. Readers get either a snapshot copy or the last entry that is not finishing.
 * startActivity launches from that top entry and falls back to the application context when there
 * is none. Every access is synchronized on the list itself.
 */
package cmj.baselibrary.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * Activity 栈管理：BaseApplication 的 ActivityLifecycleCallbacks 负责记录，启动时以栈顶 Activity 为 Context
 */
public class ActivityUtil {

    /**
     * An activity appears at most once, because addActivity removes it before appending it.
     */
    private static final LinkedList<Activity> ACTIVITY_LIST = new LinkedList<>();

    /**
     * 由 BaseApplication 在 onActivityCreated 中调用
     */
    public static void addActivity(Activity activity) {
        synchronized (ACTIVITY_LIST) {
            // Removing first moves an existing entry to the end instead of adding a second copy:
            // [A, B] plus A becomes [B, A].
            ACTIVITY_LIST.remove(activity);
            ACTIVITY_LIST.addLast(activity);
        }
    }

    /**
     * 由 BaseApplication 在 onActivityResumed 中调用，把当前 Activity 移到栈顶
     */
    public static void setTopActivity(Activity activity) {
        addActivity(activity);
    }

    /**
     * 由 BaseApplication 在 onActivityDestroyed 中调用
     */
    public static void removeActivity(Activity activity) {
        synchronized (ACTIVITY_LIST) {
            ACTIVITY_LIST.remove(activity);
        }
    }

    public static List<Activity> getActivityList() {
        synchronized (ACTIVITY_LIST) {
            // Returns a copy, so callers can iterate or finish activities without holding the lock
            // or clashing with concurrent changes.
            return new ArrayList<>(ACTIVITY_LIST);
        }
    }

    /**
     * 栈顶（最近创建或显示）且未结束的 Activity，没有时返回 null
     */
    public static Activity getTopActivity() {
        synchronized (ACTIVITY_LIST) {
            // Walks backwards from the end and skips finishing activities, so a page that is
            // closing yields the one beneath it.
            for (int i = ACTIVITY_LIST.size() - 1; i >= 0; i--) {
                Activity activity = ACTIVITY_LIST.get(i);
                if (!activity.isFinishing()) return activity;
            }
        }
        return null;
    }

    public static void startActivity(Class<?> clz) {
        startActivity(null, clz);
    }

    public static void startActivity(Bundle extras, Class<?> clz) {
        Activity top = getTopActivity();
        Context context = top != null ? top : AppUtils.getApp();
        Intent intent = new Intent(context, clz);
        if (extras != null) intent.putExtras(extras);
        // Starting an activity from a non-activity context requires FLAG_ACTIVITY_NEW_TASK, so the
        // flag is added only on the application fallback.
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 结束所有 Activity（退出应用）
     */
    public static void finishAllActivities() {
        // Iterates a snapshot, newest first, so changes to the shared list while pages finish do
        // not disturb this loop.
        List<Activity> list = getActivityList();
        for (int i = list.size() - 1; i >= 0; i--) {
            Activity activity = list.get(i);
            if (!activity.isFinishing()) activity.finish();
        }
    }
}
