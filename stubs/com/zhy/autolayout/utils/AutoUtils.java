/* Stand-in for AutoLayout: sizes are used as given (no screen-size scaling is done). */
package com.zhy.autolayout.utils;

import android.view.View;

public class AutoUtils {
    private AutoUtils() {
    }

    public static void autoSize(View view) {
        // sizes stay as the layout gives them
    }
}
