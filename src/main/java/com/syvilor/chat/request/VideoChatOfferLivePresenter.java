package com.syvilor.chat.request;

import com.syvilor.chat.net.http.HttpRequester;
import com.syvilor.chat.bean.DefaultBean;
import com.syvilor.chat.bean.ErrorMessage;
import com.syvilor.chat.callback.DefaultBeanPairCallback;

import java.util.Map;

/**
 * Sends a video-chat offer with the given parameters. Success is reported through onResult and
 * failure through onFailed.
 */
public class VideoChatOfferLivePresenter implements DefaultBeanPairCallback.ParamsProvider {
    /**
     * Receives both outcomes. A null value means neither onResult nor onFailed is called.
     */
    private DefaultBeanPairCallback.ResultListener view;
    /**
     * Created in the constructor and reused by every request call.
     */
    private HttpRequester<DefaultBean> request;

    public VideoChatOfferLivePresenter(DefaultBeanPairCallback.ResultListener view) {
        this.view = view;
        request = new HttpRequester<>();
    }

    /**
     * One requester is made in the constructor and reused. request forwards the map as given. The
     * callback turns the two outcomes into the listener's onResult and onFailed, each called only
     * when the listener is non-null.
     */
    @Override
    public void request(Map<String, String> map) {
        request.request("https://newapi.chatapp.example//Videochat/offer_live/", map, DefaultBean.class,
                new HttpRequester.RequestCallback<DefaultBean>() {
                    @Override
                    public void onSuccess(DefaultBean data) {
                        if (VideoChatOfferLivePresenter.this.view != null) {
                            view.onResult(data);
                        }
                    }

                    @Override
                    public void onError(ErrorMessage message) {
                        if (VideoChatOfferLivePresenter.this.view != null) {
                            // The ErrorMessage is passed on as received.
                            view.onFailed(message);
                        }
                    }
                });
    }
}
