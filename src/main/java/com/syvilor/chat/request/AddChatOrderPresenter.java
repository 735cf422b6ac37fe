/*
 * Sends an add-chat-order request built from the caller's map. It passes the reply, parsed as a
 * TimeListBean, or its ErrorMessage to the listener. Each addOrder call builds its own requester
 * rather than keeping one in a field.
 */
package com.syvilor.chat.request;

import com.syvilor.chat.net.http.HttpRequester;
import com.syvilor.chat.bean.ErrorMessage;
import com.syvilor.chat.bean.TimeListBean;
import com.syvilor.chat.callback.DefaultActionCallbacks;

import java.util.Map;

public class AddChatOrderPresenter implements DefaultActionCallbacks.MapSuccessListener {
    private DefaultActionCallbacks.ResultListener view;
    public AddChatOrderPresenter(DefaultActionCallbacks.ResultListener view) {
        this.view = view;
    }

    @Override
    public void addOrder(Map<String, String> map) {
        // A new requester per call, so two orders placed back to back use separate requester
        // objects.
        HttpRequester<TimeListBean> requester = new HttpRequester<>();
        requester.request("https://newapi.chatapp.example//Rightfemale/add_chat_order", map, TimeListBean.class,
                new HttpRequester.RequestCallback<TimeListBean>() {
                    @Override
                    public void onSuccess(TimeListBean data) {
                        // There is no null check, so the listener given to the constructor must be
                        // non-null when a reply arrives.
                        view.onSuccess(data);
                    }
                    @Override
                    public void onError(ErrorMessage message) {
                        view.onError(message);
                    }
                });
    }
}
