/*
 * Sends a heartbeat. Each sendHeartbeat call issues one request with an empty parameter map and
 * parses the reply as the base DefaultBean type. It then forwards the bean or the ErrorMessage to
 * the listener given at construction. The final requester is created once per presenter and used
 * for every call.
 */
package com.syvilor.chat.request;

import com.syvilor.chat.net.http.HttpRequester;
import com.syvilor.chat.bean.DefaultBean;
import com.syvilor.chat.bean.ErrorMessage;
import com.syvilor.chat.callback.DefaultWithCompletionCallbacks;

import java.util.HashMap;

/**
 * 心跳
 */

public class HeartbeatPresenter implements DefaultWithCompletionCallbacks.CompletionListener {
    private DefaultWithCompletionCallbacks.ResultListener callback;

    private final HttpRequester<DefaultBean> requester;

    public HeartbeatPresenter(DefaultWithCompletionCallbacks.ResultListener callback) {

        this.callback = callback;

        this.requester = new HttpRequester<>();
    }
    @Override
    public void sendHeartbeat() {

        // A new empty map is built on each call because the heartbeat sends no parameters.
        requester.request("https://newapi.chatservice.example//Heartbeat/last_online/", new HashMap<String, String>(), DefaultBean.class, new HttpRequester.RequestCallback<DefaultBean>() {
            @Override
            public void onSuccess(DefaultBean defaultBean) {

                if (callback != null) {
                    callback.onSuccess(defaultBean);
                }
            }

            @Override
            public void onError(ErrorMessage errorMessage) {

                // Error forwarding is skipped when no listener was supplied, just as on success.
                if (callback != null) {
                    callback.onError(errorMessage);
                }
            }
        });
    }
}
