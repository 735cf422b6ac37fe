package com.syvilor.chat.utils;

/**
 * Camera-side log lines, under the tag "LogUtils". Like Logger, silent until Logger is enabled.
 */
public class LogUtils {
    public static void log(String message) {
        Logger.println("LogUtils", message);
    }
}
