/*
 * Sends a version-check request with the caller's map and delivers an UpdateBean on success or an
 * ErrorMessage on failure. Each checkVersion call builds a fresh requester.
 */
package com.syvilor.chat.request;

import com.syvilor.chat.net.http.HttpRequester;
import com.syvilor.chat.bean.ErrorMessage;
import com.syvilor.chat.bean.UpdateBean;
import com.syvilor.chat.callback.UpdateCallback;

import java.util.HashMap;

public class UpdateVersionPresenter implements UpdateCallback.ParamsProvider {
    private UpdateCallback.ResultListener view;

    public UpdateVersionPresenter(UpdateCallback.ResultListener view) {
        this.view = view;
    }

    @Override
    public void checkVersion(HashMap map) {
        // Local to the call, so no requester is shared between checks.
        HttpRequester<UpdateBean> requester = new HttpRequester<>();
        requester.request("https://newapi.chatapp.example//Uptateversion/update_version_number", map, UpdateBean.class, new HttpRequester.RequestCallback<UpdateBean>() {
            @Override
            public void onSuccess(UpdateBean data) {
                // Success is dropped when the listener is null.
                if (UpdateVersionPresenter.this.view!=null){
                    view.onSuccess(data);
                }
            }

            @Override
            public void onError(ErrorMessage message) {
                // Errors go to onFailure with no null check, so the view must be non-null.
                view.onFailure(message);

            }
        });
    }
}
