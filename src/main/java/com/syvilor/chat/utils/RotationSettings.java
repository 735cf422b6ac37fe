/*
 * Turns the system-wide accelerometer auto-rotate setting on (1) or off (0) by writing
 * Settings.System through the context's content resolver.
 */
package com.syvilor.chat.utils;

import android.content.Context;
import android.provider.Settings;

public class RotationSettings {

	public static void enableAutoRotate(Context context) {
		Settings.System.putInt(context.getContentResolver(),
				Settings.System.ACCELEROMETER_ROTATION, 1);
	}

	public static void disableAutoRotate(Context context) {
		Settings.System.putInt(context.getContentResolver(),
				Settings.System.ACCELEROMETER_ROTATION, 0);
	}
}
