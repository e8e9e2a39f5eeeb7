/*
 * Paints an activity's status bar in a given color on API 21 and above. The window is set to draw
 * system bar backgrounds and its translucent status flag is cleared, so the color shows.
 */
package cmj.baselibrary.util;

import android.app.Activity;
import android.os.Build;
import android.view.WindowManager;

/**
 * 设置状态栏颜色
 */
public class ToolbarUtil {

    public static void setColor(Activity activity, int color) {
        if (activity == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) return;
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        activity.getWindow().setStatusBarColor(color);
    }
}
