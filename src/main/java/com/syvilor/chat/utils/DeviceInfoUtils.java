/*
 * Both getters read PackageInfo for this app through packageInfo, which returns null when the
 * lookup fails; getVersionCode then gives "0" and getVersionName "".
 */
package com.syvilor.chat.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * The installed version. The code comes as a string ("0" if unknown), since callers parse it.
 */
public class DeviceInfoUtils {
    public static String getVersionCode(Context context) {
        PackageInfo info = packageInfo(context);
        // The int code is turned into text, for example 42 becomes "42".
        return info == null ? "0" : String.valueOf(info.versionCode);
    }

    public static String getVersionName(Context context) {
        PackageInfo info = packageInfo(context);
        return info == null ? "" : info.versionName;
    }

    private static PackageInfo packageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            // Null marks the lookup failure, and each getter maps it to its own default.
            return null;
        }
    }
}
