/*
 * Keeps one process-wide PayStatManager, created lazily under the class lock on the first
 * getInstance call. It carries a DeviceInfo that callers fill through setDeviceId, plus the
 * context that init stores.
 */
package com.seldavan.xxbeisdk.stat;

import android.content.Context;

/** Holds what the pay SDK knows of this device for its statistics. */
public final class PayStatManager {

    public static final class DeviceInfo {
        private String deviceId;

        public void setDeviceId(String deviceId) {
            this.deviceId = deviceId;
        }
    }

    private static PayStatManager instance;
    public final DeviceInfo deviceInfo = new DeviceInfo();
    private Context context;

    public static synchronized PayStatManager getInstance(Context context, String appId, String channel) {
        if (instance == null) {
            instance = new PayStatManager();
        }
        return instance;
    }

    public void init(Context context) {
        // The application context is kept instead of the one passed in, so a stored reference does
        // not hold an activity past its life.
        this.context = context.getApplicationContext();
    }
}
