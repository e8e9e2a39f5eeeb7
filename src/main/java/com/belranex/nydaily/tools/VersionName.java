/*
 * Reads the app's own version name and code from the package manager, turning any lookup failure
 * into "" or 0 so callers never handle an exception; a missing version name also gives "".
 */
package com.belranex.nydaily.tools;

import android.content.Context;
import android.content.pm.PackageInfo;

/**
 * 当前版本
 */
public class VersionName {

    public static String getVersionName(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionName == null ? "" : info.versionName;
        } catch (Exception e) {
            return "";
        }
    }

    public static int getVersionCode(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionCode;
        } catch (Exception e) {
            return 0;
        }
    }
}
