/*
 * Starts activities from whatever Context a caller holds, through one lazily created shared
 * instance. startActivity first looks for an Activity behind the context and only falls back to a
 * new-task launch when none is found. startActivityResult takes a real Activity because that
 * Activity receives the result.
 */
package com.belranex.nydaily.slidingback;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;

/**
 * 页面跳转：从任意 Context（页面、控件、Application）打开页面
 */
public class IntentUtils {

    private static IntentUtils instance;

    public static synchronized IntentUtils getInstance() {
        if (instance == null) {
            instance = new IntentUtils();
        }
        return instance;
    }

    /**
     * A null context or intent makes this a silent no-op. Starting from a non-Activity context
     * such as the Application requires FLAG_ACTIVITY_NEW_TASK, which is why the flag is only added
     * on that branch.
     */
    public void startActivity(Context context, Intent intent) {
        if (context == null || intent == null) return;
        Activity activity = findActivity(context);
        if (activity != null) {
            activity.startActivity(intent);
        } else {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    public void startActivityResult(Activity activity, Intent intent, int requestCode) {
        if (activity == null || intent == null) return;
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * 控件的 Context 可能是包了一层的页面
     */
    private static Activity findActivity(Context context) {
        Context c = context;
        // Walks the getBaseContext chain until it meets an Activity. The self-reference check
        // stops a wrapper that returns itself from looping forever, and a chain ending in a
        // non-wrapper context, as under the Application, yields null.
        while (c instanceof ContextWrapper) {
            if (c instanceof Activity) {
                return (Activity) c;
            }
            Context base = ((ContextWrapper) c).getBaseContext();
            if (base == c) break;
            c = base;
        }
        return null;
    }
}
