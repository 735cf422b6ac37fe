/*
 * Sends a friend request built by the caller and forwards the resulting DefaultBean or error to
 * the view, skipping both when no view is set.
 */
package com.syvilor.chat.request;

import com.syvilor.chat.bean.DefaultBean;
import com.syvilor.chat.bean.ErrorMessage;
import com.syvilor.chat.callback.DefaultResultCallbacks;
import com.syvilor.chat.net.http.HttpRequester;

import java.util.Map;

public class FriendPresenterImpl implements DefaultResultCallbacks.MapSuccessListener {
    /**
     * Created once in the constructor and reused for every request call.
     */
    private final HttpRequester<DefaultBean> request;
    private DefaultResultCallbacks.ResultListener view;

    public FriendPresenterImpl(DefaultResultCallbacks.ResultListener view) {
        this.view = view;
        request = new HttpRequester<>();
    }

    @Override
    public void request(Map<String, String> map) {
        // The map is passed through untouched; FacePresenterImpl.addFriend posts to this same
        // endpoint using friend_id and add_msg keys.
        request.request("https://api.example//Friends/add_friend", map, DefaultBean.class, new HttpRequester.RequestCallback<DefaultBean>() {
            @Override
            public void onSuccess(DefaultBean o) {
                if(view != null) {
                    view.onSuccess(o);
                }
            }

            @Override
            public void onFailure(ErrorMessage error) {
                if(view != null) {
                    // Errors are forwarded unchanged; nothing here retries them or logs them.
                    view.onError(error);
                }
            }
        });
    }
}
