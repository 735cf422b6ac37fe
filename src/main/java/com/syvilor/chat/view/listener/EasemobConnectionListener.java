/*
 * Logs connection state changes of the Hyphenate chat client. On disconnect, the error code is
 * sorted into removed account, login from another device or any other code. No case does more than
 * write a log line.
 */
package com.syvilor.chat.view.listener;

import com.hyphenate.EMConnectionListener;
import com.hyphenate.EMError;
import com.syvilor.chat.utils.Logger;

public class EasemobConnectionListener implements EMConnectionListener {

    @Override
    public void onConnected() {
        Logger.log(" 环信成功连接！");
    }

    @Override
    public void onDisconnected(int error) {

        if (error == EMError.USER_REMOVED) {
            // 显示帐号已经被移除
            Logger.log("  显示环信账号已被移除~");
        } else if (error == EMError.USER_LOGIN_ANOTHER_DEVICE) {
            // 显示帐号在其他设备登录
            Logger.log("  账号在别的地方登录 被挤下线？~ ");
        } else {
            // Any code other than the two above is logged as its raw integer.
            Logger.log("  其他出错时啥错误？》："+error);
        }
    }
}
