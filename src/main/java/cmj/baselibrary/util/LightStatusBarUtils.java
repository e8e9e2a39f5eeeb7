/*
 * Sets or clears the light-status-bar flag on an activity's decor view; passing true makes the
 * status bar icons dark. Nothing happens below API 23 or when the activity is null.
 */
package cmj.baselibrary.util;

import android.app.Activity;
import android.os.Build;
import android.view.View;

/**
 * 状态栏文字深色/浅色切换（API 23 及以上）
 */
public class LightStatusBarUtils {

    public static void setLightStatusBar(Activity activity, boolean dark) {
        if (activity == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) return;
        View decor = activity.getWindow().getDecorView();
        // Other visibility flags that are already set are kept; only this one bit changes.
        int flags = decor.getSystemUiVisibility();
        if (dark) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decor.setSystemUiVisibility(flags);
    }
}
