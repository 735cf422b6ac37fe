package com.syvilor.chat.utils;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.syvilor.chat.bean.ErrorMessage;
import com.syvilor.chat.callback.ResetCallbacks;
import com.syvilor.chat.request.LogoutPresenter;

/**
 * Logs the current user out: first from the server (Member/login_out, sent while MySelfInfo still
 * names the user), then from the chat server, whatever the server answered. The callback, which
 * may be null, gets the server's answer on the main thread. Clearing MySelfInfo and going back
 * to the login screen are left to the callers, since a caller that switches accounts does neither.
 */
public class LogoutHelper {

    public void logout(final AccountHelperCallback callback) {
        new LogoutPresenter(new ResetCallbacks.ResultListener() {
            @Override
            public void onComplete() {
                logoutChat(callback, null);
            }

            @Override
            public void onError(ErrorMessage message) {
                logoutChat(callback, message);
            }
        }).onComplete();
    }

    private void logoutChat(final AccountHelperCallback callback, final ErrorMessage serverError) {
        EMClient.getInstance().logout(true, new EMCallBack() {
            @Override
            public void onSuccess() {
                deliver(callback, serverError);
            }

            @Override
            public void onError(int code, String error) {
                deliver(callback, serverError != null ? serverError : ErrorMessage.create(error, 1, "code:" + code));
            }

            @Override
            public void onProgress(int progress, String status) {
            }
        });
    }

    private void deliver(final AccountHelperCallback callback, final ErrorMessage error) {
        if (callback == null) {
            return;
        }
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (error == null) {
                    callback.onSuccess();
                } else {
                    callback.onError(error);
                }
            }
        });
    }

    public interface AccountHelperCallback {
        void onSuccess();

        void onError(ErrorMessage error);
    }
}
