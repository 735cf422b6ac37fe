/*
 * Sends the caller's map to the friends random-video endpoint. It passes back a DefaultBean on
 * success or an ErrorMessage on failure. A single final requester made in the constructor serves
 * every onParams call.
 */
package com.syvilor.chat.request;

import com.syvilor.chat.net.http.HttpRequester;
import com.syvilor.chat.bean.DefaultBean;
import com.syvilor.chat.bean.ErrorMessage;
import com.syvilor.chat.callback.DefaultCallback;

import java.util.Map;

public class FriendsRandomVideoPresenter implements DefaultCallback.ParamsProvider{
    /**
     * Receives both outcomes. Null is allowed and silences them.
     */
    private DefaultCallback.ResultListener view;
    private final HttpRequester<DefaultBean> request;
    public FriendsRandomVideoPresenter(DefaultCallback.ResultListener view) {
        this.view = view;
        request = new HttpRequester<>();

    }


    @Override
    public void onParams(Map<String, String> par) {
        request.request("https://newapi.chatapp.example//Randomvideo/friends_random_video/", par, DefaultBean.class, new HttpRequester.RequestCallback<DefaultBean>() {
            @Override
            public void onSuccess(DefaultBean data) {
                if (FriendsRandomVideoPresenter.this.view!=null){
                    // The field is read through the outer instance both for the check and for the
                    // call.
                    FriendsRandomVideoPresenter.this.view.onSuccess(data);
                }
            }

            @Override
            public void onError(ErrorMessage message) {
                if (FriendsRandomVideoPresenter.this.view!=null){
                    FriendsRandomVideoPresenter.this.view.onError(message);
                }
            }
        });
    }
}
