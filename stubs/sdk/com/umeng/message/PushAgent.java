// Stand-in for Umeng push (com.umeng.message.PushAgent): registration answers with a device
// token made here; no message ever arrives by itself, tests pass messages to getMessageHandler().
package com.umeng.message;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.UUID;

public class PushAgent {
    private static PushAgent instance;
    private String channel;
    private UmengMessageHandler messageHandler;
    private final String deviceToken = UUID.randomUUID().toString().replace("-", "");

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) {
            instance = new PushAgent();
        }
        return instance;
    }

    public void setMessageChannel(String channel) {
        this.channel = channel;
    }

    public String getMessageChannel() {
        return channel;
    }

    public void setDebugMode(boolean debug) {
    }

    /** Answers on the main thread, as a later callback, with this install's device token. */
    public void register(final IUmengRegisterCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess(deviceToken);
            }
        });
    }

    public void onAppStart() {
    }

    public void setMessageHandler(UmengMessageHandler handler) {
        messageHandler = handler;
    }

    public UmengMessageHandler getMessageHandler() {
        return messageHandler;
    }
}
