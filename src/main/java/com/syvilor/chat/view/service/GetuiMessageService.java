/*
 * Hands the whole service lifecycle to the shared GTServiceManager: creation, every start command
 * and binding are forwarded, and the start mode and binder the system gets are the ones the
 * manager returns.
 */
package com.syvilor.chat.view.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.igexin.sdk.GTServiceManager;

/**
 * 个推的自定义推送服务，全部交给GTServiceManager处理
 */
public class GetuiMessageService extends Service {

    @Override
    public void onCreate() {
        super.onCreate();
        GTServiceManager.getInstance().onCreate(this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        super.onStartCommand(intent, flags, startId);
        return GTServiceManager.getInstance().onStartCommand(this, intent, flags, startId);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return GTServiceManager.getInstance().onBind(intent);
    }
}
