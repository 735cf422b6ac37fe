package com.syvilor.chat.request;

import com.syvilor.chat.net.http.HttpRequester;
import com.syvilor.chat.bean.DefaultBean;
import com.syvilor.chat.bean.ErrorMessage;
import com.syvilor.chat.callback.DefaultNotifyCallbacks;

import java.util.Map;

/**
 * Posts the given parameters to the Txlive offer_live endpoint and hands the parsed DefaultBean to
 * the view through onNotifySuccess or onNotifyError.
 */
public class TxliveOfferLivePresenter implements DefaultNotifyCallbacks.MapSuccessListener {
    /**
     * Receives both outcomes. This listener type uses notify-named methods rather than onSuccess
     * and onError.
     */
    private DefaultNotifyCallbacks.ResultListener view;
    /**
     * Built once and reused by every request call.
     */
    private HttpRequester<DefaultBean> request;

    public TxliveOfferLivePresenter(DefaultNotifyCallbacks.ResultListener view) {
        this.view = view;
        request = new HttpRequester<>();
    }

    /**
     * Holds a single requester created in the constructor, and request passes the map through.
     * Both outcomes are guarded by a null check on the listener. With a null listener, the call
     * still sends but gives no feedback.
     */
    @Override
    public void request(Map<String, String> map) {
        // No keys are added to the map before sending.
        request.request("https://newapi.chatapp.example//Txlive/offer_live/", map, DefaultBean.class,
                new HttpRequester.RequestCallback<DefaultBean>() {
                    @Override
                    public void onSuccess(DefaultBean data) {
                        if (TxliveOfferLivePresenter.this.view!=null){
                            view.onNotifySuccess(data);
                        }
                    }

                    @Override
                    public void onError(ErrorMessage message) {
                        if (TxliveOfferLivePresenter.this.view!=null){
                            view.onNotifyError(message);
                        }
                    }
                });

    }
}
