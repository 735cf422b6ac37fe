/*
 * Stand-in for SwiftPass's pay plug-in (obfuscated names as the pay SDK calls them). The plug-in
 * would open WeChat's pay screen; there is none here, so nothing is paid and the pay screen's own
 * order query or timeout gives the answer.
 */
package com.switfpass.pay.activity;

import android.app.Activity;

import com.switfpass.pay.a.c;

public class PayPlugin {
    public static void b(Activity activity, c order) {
    }
}
