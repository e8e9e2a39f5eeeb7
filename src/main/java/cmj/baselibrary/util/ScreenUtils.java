/*
 * Reads the display width and height in pixels from the application's resource metrics, so no
 * activity is needed.
 */
package cmj.baselibrary.util;

import android.util.DisplayMetrics;

/**
 * 屏幕尺寸
 */
public class ScreenUtils {

    public static int getScreenWidth() {
        DisplayMetrics dm = AppUtils.getApp().getResources().getDisplayMetrics();
        return dm.widthPixels;
    }

    public static int getScreenHeight() {
        DisplayMetrics dm = AppUtils.getApp().getResources().getDisplayMetrics();
        return dm.heightPixels;
    }
}
