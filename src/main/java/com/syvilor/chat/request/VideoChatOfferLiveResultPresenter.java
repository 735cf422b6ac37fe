/*
 * Posts the caller's map to the offer_live_result endpoint under the video-chat path. It gives the
 * listener a RequestVideoResultBean through onSuccess or an ErrorMessage through onFailure. It
 * implements the same callback interface as the live offer-result presenter and differs only in
 * the endpoint.
 */
package com.syvilor.chat.request;

import com.syvilor.chat.net.http.HttpRequester;
import com.syvilor.chat.bean.ErrorMessage;
import com.syvilor.chat.bean.RequestVideoResultBean;
import com.syvilor.chat.callback.RequestVideoCallback;

import java.util.Map;

public class VideoChatOfferLiveResultPresenter implements RequestVideoCallback.ParamsProvider {
    /**
     * May be null. Both callbacks check it, and replies are dropped when it is absent.
     */
    private RequestVideoCallback.ResultListener view;
    /**
     * Built once and shared across onParams calls.
     */
    private HttpRequester<RequestVideoResultBean> request;

    public VideoChatOfferLiveResultPresenter(RequestVideoCallback.ResultListener view) {
        this.view = view;
        request = new HttpRequester<>();
    }

    @Override
    public void onParams(Map<String, String> map) {
        // The map is sent unchanged.
        request.request("https://newapi.chatapp.example//Videochat/offer_live_result/", map, RequestVideoResultBean.class,
                new HttpRequester.RequestCallback<RequestVideoResultBean>() {
                    @Override
                    public void onSuccess(RequestVideoResultBean data) {
                        if (VideoChatOfferLiveResultPresenter.this.view!=null){
                            view.onSuccess(data);
                        }
                    }

                    @Override
                    public void onError(ErrorMessage message) {
                        if (VideoChatOfferLiveResultPresenter.this.view!=null){
                            // On this listener type, errors go to onFailure.
                            view.onFailure(message);
                        }
                    }
                });
    }
}
