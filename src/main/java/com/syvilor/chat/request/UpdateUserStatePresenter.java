/*
 * Sends the caller's map to the update_state endpoint. It reports the UpdateUserStateBean or the
 * ErrorMessage to the listener. One final requester, made in the constructor, is reused for every
 * updateState call. Replies are skipped when the listener is null.
 */
package com.syvilor.chat.request;

import com.syvilor.chat.net.http.HttpRequester;
import com.syvilor.chat.bean.ErrorMessage;
import com.syvilor.chat.bean.UpdateUserStateBean;
import com.syvilor.chat.callback.UpdateUserStateCallback;

import java.util.Map;

public class UpdateUserStatePresenter implements UpdateUserStateCallback.ParamsProvider {
    /**
     * Receives both outcomes and may be null.
     */
    private UpdateUserStateCallback.ResultListener view;
    private final HttpRequester<UpdateUserStateBean> request;
    public UpdateUserStatePresenter(UpdateUserStateCallback.ResultListener view) {
        this.view = view;
        request = new HttpRequester<>();

    }

    @Override
    public void updateState(Map<String, String> par) {
        // The map is passed on as given, without added keys.
        request.request("https://newapi.chatapp.example//Txlive/update_state/", par, UpdateUserStateBean.class, new HttpRequester.RequestCallback<UpdateUserStateBean>() {
            @Override
            public void onSuccess(UpdateUserStateBean data) {
                if (UpdateUserStatePresenter.this.view!=null){
                    view.onSuccess(data);
                }
            }

            @Override
            public void onError(ErrorMessage message) {
                if (UpdateUserStatePresenter.this.view!=null){
                    view.onError(message);
                }
            }
        });
    }
}
