/*
 * Posts the caller's map to the offer_live_result endpoint under the live path. It delivers a
 * RequestVideoResultBean to onSuccess or an ErrorMessage to onFailure. It implements the same
 * callback interface as the video-chat result presenter, so one listener instance can serve both.
 */
package com.syvilor.chat.request;

import com.syvilor.chat.net.http.HttpRequester;
import com.syvilor.chat.bean.ErrorMessage;
import com.syvilor.chat.bean.RequestVideoResultBean;
import com.syvilor.chat.callback.RequestVideoCallback;

import java.util.Map;

public class TxliveOfferLiveResultPresenter implements RequestVideoCallback.ParamsProvider {
    /**
     * May be null, and each callback checks it first.
     */
    private RequestVideoCallback.ResultListener view;
    /**
     * Created in the constructor and shared by every onParams call.
     */
    private HttpRequester<RequestVideoResultBean> request;

    public TxliveOfferLiveResultPresenter(RequestVideoCallback.ResultListener view) {
        this.view = view;
        request = new HttpRequester<>();
    }

    @Override
    public void onParams(Map<String, String> par) {
        // The map is forwarded as given.
        request.request("https://newapi.chatapp.example//Txlive/offer_live_result/", par, RequestVideoResultBean.class,
                new HttpRequester.RequestCallback<RequestVideoResultBean>() {
                    @Override
                    public void onSuccess(RequestVideoResultBean data) {
                        if (TxliveOfferLiveResultPresenter.this.view!=null){
                            view.onSuccess(data);
                        }
                    }

                    @Override
                    public void onError(ErrorMessage message) {
                        if (TxliveOfferLiveResultPresenter.this.view!=null){
                            // On this listener type, errors go to onFailure.
                            view.onFailure(message);
                        }
                    }
                });
    }
}
