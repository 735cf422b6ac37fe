/*
 * Submits a phone-binding request built from the caller's map. It reports the parsed BindPhoneBean
 * or the ErrorMessage to a bind-phone listener. The final requester is created once and shared by
 * every bindPhone call.
 */
package com.syvilor.chat.request;

import com.syvilor.chat.net.http.HttpRequester;
import com.syvilor.chat.bean.BindPhoneBean;
import com.syvilor.chat.bean.ErrorMessage;
import com.syvilor.chat.callback.BindPhoneCallbacks;

import java.util.Map;

public class BindPhonePresenter implements BindPhoneCallbacks.MapSuccessListener {
    /**
     * Null is tolerated: each callback checks it and does nothing when it is absent.
     */
    private BindPhoneCallbacks.BindPhoneResultListener view;
    private final HttpRequester<BindPhoneBean> request;
    public BindPhonePresenter(BindPhoneCallbacks.BindPhoneResultListener view) {
        this.view = view;
        request = new HttpRequester<>();

    }

    @Override
    public void bindPhone(Map<String, String> map) {
        // The map goes out unchanged, so any fields the endpoint needs must already be in it.
        request.request("https://newapi.chatapp.example//Appontmember/add_phone/", map, BindPhoneBean.class, new HttpRequester.RequestCallback<BindPhoneBean>() {
            @Override
            public void onSuccess(BindPhoneBean data) {
                if (BindPhonePresenter.this.view!=null){
                    BindPhonePresenter.this.view.onSuccess(data);
                }
            }

            @Override
            public void onError(ErrorMessage message) {
                if (BindPhonePresenter.this.view!=null){
                    BindPhonePresenter.this.view.onError(message);
                }
            }
        });

    }
}
