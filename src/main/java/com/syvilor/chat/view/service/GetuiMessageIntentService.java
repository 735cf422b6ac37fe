/*
 * Receives Getui push callbacks. Only pass-through messages trigger app work: the payload bytes
 * become a string, are logged, and go to ServerMessageHandler after a chat server login call. The
 * pid, client id, online state and command callbacks only log what they receive.
 */
package com.syvilor.chat.view.service;

import android.content.Context;
import android.util.Log;

import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTTransmitMessage;
import com.syvilor.chat.utils.Logger;

public class GetuiMessageIntentService extends GTIntentService {

    @Override
    public void onReceiveServicePid(Context context, int pid) {
        Logger.log(" 获取个推的到pid："+pid);
    }

    @Override
    public void onReceiveMessageData(Context context, GTTransmitMessage gtTransmitMessage) {
        // The byte array is decoded with the platform default charset, which is UTF-8 on Android.
        String payload = new String(gtTransmitMessage.getPayload());

        Logger.log(" 有新的个推透传消息哦 ~:"+gtTransmitMessage.getMessageId()+"\nPayloadId:"+gtTransmitMessage.getPayloadId()+"\n" +
                "getTaskId:"+gtTransmitMessage.getTaskId()+"\n" +
                "getClientId:"+gtTransmitMessage.getClientId()+"\n" +
                "getPayload:"+payload);

        // Login is requested before every payload, the same order MessageManagerService uses for
        // Umeng custom messages.
        ServerMessageHandler.loginChatServer();
        ServerMessageHandler.handleServerMessage(payload);
    }

    @Override
    public void onReceiveClientId(Context context, String clientId) {
        // The client id goes both to Logcat under a fixed tag and to the app logger.
        Log.e("GTIntentService", "onReceiveClientId -> " + "clientid = " + clientId);
        Logger.log("  获取到了个推要推送的cid了："+clientId);
    }

    @Override
    public void onReceiveOnlineState(Context context, boolean online) {
        Logger.log(" 个推cid上下线的通知额：~"+online);
    }

    @Override
    public void onReceiveCommandResult(Context context, GTCmdMessage gtCmdMessage) {
        Logger.log(" 个推的各种事件处理回调 啊："+gtCmdMessage.getAction());
    }
}
