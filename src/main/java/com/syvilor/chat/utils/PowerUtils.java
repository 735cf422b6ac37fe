/*
 * Checks the lock screen and holds or releases one shared screen-bright wake lock kept in static
 * fields. Both the acquire and release methods create the manager and lock lazily. The lock is
 * reference-counted by default, so each acquire needs its own release before isHeld turns false.
 */
package com.syvilor.chat.utils;

import android.app.KeyguardManager;
import android.content.Context;
import android.os.PowerManager;

public class PowerUtils {
    private static PowerManager powerManager = null;
    private static PowerManager.WakeLock wakeLock = null;

    /**
     * 判断锁屏
     *
     * @param context
     * @return
     */
    public static boolean isKeyguardLocked(Context context) {
        KeyguardManager keyguardManager = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
        // True while the lock screen restricts input.
        return keyguardManager.inKeyguardRestrictedInputMode();
    }

    /**
     * 申请设备电源锁
     *
     * @param context
     */
    public static void acquireWakeLock(Context context) {
        try {
            if (null == powerManager) {
                powerManager = ((PowerManager) context.getSystemService(Context.POWER_SERVICE));
            }
            if (null == wakeLock) {
                // Created once and reused, so repeated acquires count against the same lock.
                wakeLock = powerManager.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK,
                        "Lumora My Lock");
            }
            wakeLock.acquire();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 释放设备电源锁
     *
     * @param context
     */
    public static void releaseWakeLock(Context context) {
        try {
            if (null == powerManager) {
                powerManager = ((PowerManager) context.getSystemService(Context.POWER_SERVICE));
            }
            if (null == wakeLock) {
                wakeLock = powerManager.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK,
                        "Lumora My Lock");
            }
            // If the lock was just created here and never acquired, release throws a
            // RuntimeException, which the catch prints.
            wakeLock.release();
            // 更新置空 once the last acquire is released; until then the held lock stays referenced
            if (!wakeLock.isHeld()) {
                wakeLock = null;
                powerManager = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
