// Stand-in for Umeng push (com.umeng.message.UmengMessageHandler): what the app does with a
// pushed message. Nothing is pushed here by itself; tests hand messages to the app's handler.
package com.umeng.message;

import android.app.Notification;
import android.content.Context;

import com.umeng.message.entity.UMessage;

public class UmengMessageHandler {
    /** No notification of its own: the stand-in shows nothing in the notification bar. */
    public Notification getNotification(Context context, UMessage msg) {
        return null;
    }

    public void dealWithCustomMessage(Context context, UMessage msg) {
    }
}
