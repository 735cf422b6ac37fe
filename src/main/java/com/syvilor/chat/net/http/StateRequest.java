/*
 * Wraps HttpRequester for one form post and narrows its callback to StateCallback: a status-1
 * answer becomes onComplete, and any failure becomes onFailure. callback is used without a null
 * check.
 */
package com.syvilor.chat.net.http;

import com.syvilor.chat.bean.DefaultBean;
import com.syvilor.chat.bean.ErrorMessage;

import java.util.Map;

/**
 * Posts the user's state (state, selfId) to the same update_state endpoint as
 * UpdateUserStatePresenter.
 */
public class StateRequest {

    public void updateState(Map<String, String> map, final StateCallback callback) {
        new HttpRequester<DefaultBean>().request("https://newapi.chatapp.example//Txlive/update_state/", map,
                DefaultBean.class, new HttpRequester.RequestCallback<DefaultBean>() {
                    @Override
                    public void onSuccess(DefaultBean data) {
                        callback.onComplete();
                    }

                    // onFailure is overridden instead of onError, so every failure reaches it
                    // through RequestCallback's default onError.
                    @Override
                    public void onFailure(ErrorMessage errorMessage) {
                        callback.onFailure(errorMessage);
                    }
                });
    }

    public interface StateCallback {
        void onComplete();

        void onFailure(ErrorMessage errorMessage);
    }
}
