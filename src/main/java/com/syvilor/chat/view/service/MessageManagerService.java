/*
 * On each start command, installs a Umeng push message handler that takes over notification and
 * custom message handling. Non-null pushes are only logged and never shown in the notification
 * bar. Custom messages trigger a chat server login and, when their body is non-empty, go to
 * ServerMessageHandler, the same path the Getui service uses.
 */
package com.syvilor.chat.view.service;

import android.app.Notification;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.text.TextUtils;

import com.umeng.message.PushAgent;
import com.umeng.message.UmengMessageHandler;
import com.umeng.message.entity.UMessage;
import com.syvilor.chat.utils.Logger;

public class MessageManagerService extends Service {
    private String messageCache = "";

    @Override
    public IBinder onBind(Intent intent) {
        // 不支持绑定
        throw null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Logger.log(" 消息监听服务 启动完成~");
        // Each start command installs a new handler in place of the previous one.
        PushAgent.getInstance(this).setMessageHandler(new UmengMessageHandler() {
            @Override
            public Notification getNotification(Context context, UMessage msg) {
                Logger.log("  收到友盟的推送了~");
                // Only a null message reaches the default notification built by super.
                if (msg != null) {
                    Logger.log("替代友盟的回调, 本地收到了友盟推送推送的消息:"+msg.custom+"  (msg.builder_id:"+msg.builder_id);
                    // 返回null，不显示通知栏消息
                    return null;
                }else {
                    Logger.log("友盟给的消息是空的！~");
                }
                return super.getNotification(context, msg);
            }

            @Override
            public void dealWithCustomMessage(Context context, UMessage msg) {
                // Login runs before the null and empty checks, so it happens for every custom
                // message callback.
                ServerMessageHandler.loginChatServer();
                Logger.log(" 收到友盟的自定义消息了~");
                if (msg != null) {
                    Logger.log("友盟推送的  完全自定义消息处理~："+msg.custom);
                    // An empty or null custom body is skipped, so only messages with content reach
                    // the server message handler.
                    if (!TextUtils.isEmpty(msg.custom)) {
                        ServerMessageHandler.handleServerMessage(msg.custom);
                    }
                }
            }
        });
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
