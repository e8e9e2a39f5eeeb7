/*
 * Converts between dp or sp and pixels using the display density, rounding to the nearest whole
 * number.
 */
package com.belranex.nydaily.tools;

import android.content.Context;

/**
 * dp / sp 与 px 的换算
 */
public class DisplayUtil {

    public static int dp2px(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to the nearest value: 11 dp at density 1.5 is
        // 16.5, plus 0.5 gives 17.
        return (int) (dp * density + 0.5f);
    }

    public static int px2dp(Context context, float px) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (px / density + 0.5f);
    }

    public static int sp2px(Context context, float sp) {
        float scaledDensity = context.getResources().getDisplayMetrics().scaledDensity;
        // scaledDensity includes the user's font size setting, so sp results change with it.
        return (int) (sp * scaledDensity + 0.5f);
    }
}
