/*
 * Checks invitation timing with caller-supplied parameters and passes the IsInviteBean or the
 * error straight to the view.
 */
package com.syvilor.chat.request;

import com.syvilor.chat.bean.ErrorMessage;
import com.syvilor.chat.bean.IsInviteBean;
import com.syvilor.chat.callback.InviteCallbacks;
import com.syvilor.chat.net.http.HttpRequester;

import java.util.Map;

public class InvitePresenterImpl implements InviteCallbacks.MapSuccessListener {
    private InviteCallbacks.ResultListener view;
    /**
     * Not final, but assigned only in the constructor and reused for every request.
     */
    private HttpRequester<IsInviteBean> request;

    public InvitePresenterImpl(InviteCallbacks.ResultListener view) {
        this.view = view;
        request = new HttpRequester<>();
    }

    @Override
    public void request(Map<String, String> map) {
        request.request("https://api.example//Paynvitation/is_inviter_time", map, IsInviteBean.class, new HttpRequester.RequestCallback<IsInviteBean>() {
            @Override
            public void onSuccess(IsInviteBean o) {
                // The view is used without a null check, so it must be non-null whenever a
                // response arrives.
                view.onSuccess(o);
            }

            @Override
            public void onFailure(ErrorMessage error) {
                view.onError(error);
            }
        });
    }
}
