/*
 * Requests the gift list: onParams hands the given parameters to an HttpRequester typed to
 * GiftBean. It relays the parsed GiftBean or the ErrorMessage to the ResultListener passed to the
 * constructor.
 */
package com.syvilor.chat.request;

import com.syvilor.chat.net.http.HttpRequester;
import com.syvilor.chat.bean.ErrorMessage;
import com.syvilor.chat.bean.GiftBean;
import com.syvilor.chat.callback.GiftCallback;

import java.util.Map;

public class GiftListPresenter implements GiftCallback.ParamsProvider {

    private HttpRequester<GiftBean> requester;
    private GiftCallback.ResultListener callback;
    public GiftListPresenter(GiftCallback.ResultListener callback) {
        this.callback = callback;
        this.requester = new HttpRequester<>();
    }

    @Override
    public void onParams(Map<String, String> params) {

        requester.request("https://newapi.chatservice.example//Paynvitation/gift_list", params, GiftBean.class, new HttpRequester.RequestCallback<GiftBean>() {
            @Override
            public void onSuccess(GiftBean giftBean) {

                // The listener is called without a null check, so the constructor must receive a
                // non-null listener.
                callback.onSuccess(giftBean);

            }

            @Override
            public void onError(ErrorMessage errorMessage) {

                // Errors go to onError here, whereas GetTagPresenter's listener uses onFailure.
                callback.onError(errorMessage);
            }
        });

    }
}
