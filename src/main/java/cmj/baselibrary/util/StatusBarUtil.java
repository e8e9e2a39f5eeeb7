/*
 * Looks up the system status_bar_height dimension by name and returns it in pixels, falling back
 * to 24 dp through DeviceUtils when the resource is absent.
 */
package cmj.baselibrary.util;

import android.content.Context;

/**
 * 状态栏高度
 */
public class StatusBarUtil {

    public static int getStatusBarHeight(Context context) {
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            return context.getResources().getDimensionPixelSize(resourceId);
        }
        return DeviceUtils.dp2px(context, 24);
    }
}
