/*
 * Detects the device maker by a case-insensitive substring match on Build.MANUFACTURER.
 */
package cmj.baselibrary.util;

import android.os.Build;

/**
 * 判断是否为 MIUI 系统
 */
public class MIUIUtils {

    public static boolean isMIUI() {
        String manufacturer = Build.MANUFACTURER;
        return manufacturer != null && manufacturer.toLowerCase().contains("xiaomi");
    }
}
