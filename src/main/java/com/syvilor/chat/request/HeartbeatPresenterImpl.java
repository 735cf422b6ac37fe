/*
 * When onComplete is called, requests the heartbeat time from the server and hands the parsed
 * HeartbeatTimeBean, or the error, to the view given at construction.
 */
package com.syvilor.chat.request;

import com.syvilor.chat.bean.ErrorMessage;
import com.syvilor.chat.bean.HeartbeatTimeBean;
import com.syvilor.chat.callback.HeartbeatCallbacks;
import com.syvilor.chat.net.http.HttpRequester;

import java.util.HashMap;

public class HeartbeatPresenterImpl implements HeartbeatCallbacks.CompletionListener {
    private HeartbeatCallbacks.ResultListener view;
    private final HttpRequester<HeartbeatTimeBean> request;

    public HeartbeatPresenterImpl(HeartbeatCallbacks.ResultListener view) {
        this.view = view;
        // Built once here and reused, so repeated onComplete calls share one requester.
        request = new HttpRequester<>();
    }

    @Override
    public void onComplete() {
        // The empty HashMap sends no parameters, so every request is identical.
        request.request("https://api.example//Heartbeat/global_time/", new HashMap(), HeartbeatTimeBean.class, new HttpRequester.RequestCallback<HeartbeatTimeBean>() {
            @Override
            public void onSuccess(HeartbeatTimeBean o) {
                // With a null view the result is dropped.
                if(view != null) {
                    view.onSuccess(o);
                }
            }

            @Override
            public void onFailure(ErrorMessage error) {
                if(view != null) {
                    // Errors reach onError unchanged; this presenter neither retries nor logs
                    // them.
                    view.onError(error);
                }
            }
        });
    }
}
