/*
 * Reads the width from the system Resources display metrics, so no Context is needed.
 */
package com.syvilor.chat.utils;

import android.content.res.Resources;

/**
 * Screen size in pixels.
 */
public class ScreenUtils {
    public static int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }
}
