// Stand-in for Getui push (com.igexin.sdk.PushManager): initialize starts the app's push service;
// no message arrives by itself, so the receiving service is not kept: tests call its handlers
// directly.
package com.igexin.sdk;

import android.content.Context;
import android.content.Intent;

public class PushManager {
    private static final PushManager instance = new PushManager();

    public static PushManager getInstance() {
        return instance;
    }

    public void initialize(Context context, Class<?> pushService) {
        context.startService(new Intent(context, pushService));
    }

    public void registerPushIntentService(Context context, Class<?> intentService) {
    }
}
