package com.syvilor.chat.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import com.syvilor.chat.bean.MySelfInfo;

/**
 * The app's own start-up, before the SDKs: preferences, logging in debuggable builds, and the
 * user saved at the last login, so the services started at boot already know who is logged in.
 */
public class AppInitializer {
    public static void init(Context context) {
        SharedPrefsUtils.init(context);
        Logger.setEnabled((context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
        MySelfInfo.getInstance().getCache(context);
    }
}
