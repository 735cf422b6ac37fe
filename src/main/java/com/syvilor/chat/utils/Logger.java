/*
 * Gates every log call on one static flag that starts false, so nothing is written until
 * setEnabled(true) is called. log and println write the tag and message to standard output. The
 * other methods go to the platform Log at their level.
 */
package com.syvilor.chat.utils;

import android.util.Log;

/**
 * <h3>Logger</h3>
 * 日志类
 */
public class Logger {
    private static boolean enabled = false;

    public static boolean isEnabled() {
        return enabled;
    }

    public static void setEnabled(boolean enabled) {
        Logger.enabled = enabled;
    }

    public static void log(String message) {
        // Passes an empty tag, so the printed line begins with a space.
        println("", message);
    }

    public static void println(String tag, String message) {
        if(enabled) {
            System.out.println(tag + " " + message);
        }
    }

    public static void debug(String tag, String message) {
        if(enabled) {
            Log.d(tag, message);
        }
    }

    public static void info(String tag, String message) {
        if(enabled) {
            Log.i(tag, message);
        }
    }

    public static void warn(String tag, String message) {
        if(enabled) {
            Log.w(tag, message);
        }
    }

    public static void verbose(String tag, String message) {
        if(enabled) {
            Log.v(tag, message);
        }
    }

    public static void logError(String tag, String message, Throwable throwable) {
        if(enabled) {
            // The throwable must be non-null, since its message is appended to the text. It is
            // also passed on so its stack trace is logged.
            Log.e(tag, message + " / " + throwable.getMessage(), throwable);
        }
    }
}
