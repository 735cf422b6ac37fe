/*
 * Queries the inviter time-underway endpoint with the caller's map. It hands the SomeOneCallmeBean
 * result or the ErrorMessage to the listener. The requester is created once in the constructor and
 * reused.
 */
package com.syvilor.chat.request;

import com.syvilor.chat.net.http.HttpRequester;
import com.syvilor.chat.bean.ErrorMessage;
import com.syvilor.chat.bean.SomeOneCallmeBean;
import com.syvilor.chat.callback.SomeOneCallmeCallback;

import java.util.Map;

public class InviterTimeUnderwayPresenter implements SomeOneCallmeCallback.ParamsProvider {
    /**
     * Must be non-null, because neither callback below guards it.
     */
    private SomeOneCallmeCallback.ResultListener view;
    private HttpRequester<SomeOneCallmeBean> request;

    public InviterTimeUnderwayPresenter(SomeOneCallmeCallback.ResultListener view) {
        this.view = view;
        request = new HttpRequester<>();
    }

    @Override
    public void onParams(Map<String, String> par) {
        request.request("https://newapi.chatapp.example//Paynvitation/inviter_time_underway",
                par, SomeOneCallmeBean.class, new HttpRequester.RequestCallback<SomeOneCallmeBean>() {
                    @Override
                    public void onSuccess(SomeOneCallmeBean data) {
                        // Whatever the requester delivers is forwarded unchanged.
                        view.onSuccess(data);

                    }

                    @Override
                    public void onError(ErrorMessage message) {
                        view.onError(message);

                    }
                });
    }
}
