package com.seldavan.mp.util;

import android.util.Log;

/** The pay SDK's log, written only when XxBeiSdk.init asked for debug. */
public class PayLogger {

    public static boolean debug;

    public static void log(int priority, String msg) {
        if (debug) {
            Log.println(priority, "PaySdk", msg);
        }
    }
}
