/*
 * Wraps one endpoint call. request forwards the caller's map unchanged to the shared requester.
 * The anonymous callback maps the two outcomes onto the listener set at construction.
 */
package com.syvilor.chat.request;

import com.syvilor.chat.net.http.HttpRequester;
import com.syvilor.chat.bean.ErrorMessage;
import com.syvilor.chat.bean.SystemMessageBean;
import com.syvilor.chat.callback.SystemMessageCallback;

import java.util.Map;

/**
 * Loads admin messages for the given parameters and delivers a SystemMessageBean. Errors go to
 * onFailure.
 */
public class AdminMessagePresenter implements SystemMessageCallback.ParamsProvider {
    /**
     * May be null. Both callbacks test it, so a missing listener silently swallows the reply.
     */
    private SystemMessageCallback.ResultListener view;
    /**
     * Built once in the constructor and reused by each request call.
     */
    private HttpRequester<SystemMessageBean> request;

    public AdminMessagePresenter(SystemMessageCallback.ResultListener view) {
        this.view = view;
        request = new HttpRequester<>();
    }


    @Override
    public void request(Map<String, String> par) {
        // The map is passed on exactly as given; no keys are added here.
        request.request("https://newapi.chatapp.example//Message/get_message_admin/", par, SystemMessageBean.class,
                new HttpRequester.RequestCallback<SystemMessageBean>() {
                    @Override
                    public void onSuccess(SystemMessageBean data) {
                        if (AdminMessagePresenter.this.view!=null){
                            view.onSuccess(data);
                        }
                    }

                    @Override
                    public void onError(ErrorMessage message) {
                        if (AdminMessagePresenter.this.view!=null){
                            // On this listener type the error path is onFailure, not an onError
                            // method.
                            view.onFailure(message);
                        }
                    }
                });
    }
}
