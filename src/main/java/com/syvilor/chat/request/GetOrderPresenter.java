/*
 * Keeps one requester for the life of the presenter. getOrder passes the caller's map straight to
 * it. An anonymous callback translates the reply for the listener set at construction.
 */
package com.syvilor.chat.request;

import com.syvilor.chat.net.http.HttpRequester;
import com.syvilor.chat.bean.ErrorMessage;
import com.syvilor.chat.bean.XXBWechatPayOrderBean;
import com.syvilor.chat.callback.WechatPayOrderCallback;

import java.util.Map;

/**
 * Requests a payment order for the given parameters and delivers an XXBWechatPayOrderBean. Errors
 * go to onRequestError.
 */
public class GetOrderPresenter implements WechatPayOrderCallback.ParamsProvider {
    private WechatPayOrderCallback.ResultListener view;
    /**
     * Created in the constructor and reused by every getOrder call.
     */
    private HttpRequester<XXBWechatPayOrderBean> request;

    public GetOrderPresenter(WechatPayOrderCallback.ResultListener view) {
        this.view = view;
        this.request = new HttpRequester<>();
    }

    @Override
    public void getOrder(Map<String, String> par) {
        // The callback is the raw RequestCallback type, so onSuccess receives Object. The cast
        // below assumes the delivered object is an instance of the order bean class; anything else
        // throws ClassCastException.
        request.request("https://newapi.chatapp.example//Pay/get_order/", par, XXBWechatPayOrderBean.class, new HttpRequester.RequestCallback() {
            @Override
            public void onSuccess(Object data) {
                if (GetOrderPresenter.this.view!=null){
                    view.onSuccess((XXBWechatPayOrderBean) data);
                }
            }

            @Override
            public void onError(ErrorMessage message) {
                if (GetOrderPresenter.this.view!=null){
                    // On this listener type, failures go to onRequestError.
                    view.onRequestError(message);
                }
            }
        });
    }
}
