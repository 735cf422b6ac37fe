/*
 * Reads this app's own meta-data bundle from the package manager and returns the channel entry as
 * text.
 */
package com.syvilor.chat.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

/**
 * The distribution channel, from the manifest's meta-data UMENG_CHANNEL; "" when there is none.
 */
public class ChannelHelper {
    public static String getChannel(Context context) {
        try {
            Bundle meta = context.getPackageManager().getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA).metaData;
            if (meta != null && meta.get("UMENG_CHANNEL") != null) {
                // String.valueOf keeps a numeric meta-data value usable, for example 1001 becomes
                // "1001".
                return String.valueOf(meta.get("UMENG_CHANNEL"));
            }
        } catch (PackageManager.NameNotFoundException e) {
            // The app looks up its own package, and a failure falls through to the empty result.
            e.printStackTrace();
        }
        return "";
    }
}
