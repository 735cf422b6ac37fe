package com.seldavan.mp;

import android.content.Context;

import com.seldavan.mp.util.PayLogger;

public final class XxBeiSdk {

    /** The app's id at the pay platform: the merchantID of its orders and the app id handed to WeChat. */
    public static String appId = "";
    /** The pay platform's public key (Base64 X.509) that its answers are checked against. */
    static String platformKey = "YOUR_PLATFORM_KEY";

    public static void init(Context context, String appId, boolean debug) {
        XxBeiSdk.appId = appId;
        PayLogger.debug = debug;
    }
}
