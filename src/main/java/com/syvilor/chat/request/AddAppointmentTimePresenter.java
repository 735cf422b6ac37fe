/*
 * Posts the caller's parameter map to the add-appointment-time endpoint. It then relays the parsed
 * DefaultBean or the ErrorMessage to the listener given at construction. One requester is built in
 * the constructor and reused by every send call.
 */
package com.syvilor.chat.request;

import com.syvilor.chat.net.http.HttpRequester;
import com.syvilor.chat.bean.DefaultBean;
import com.syvilor.chat.bean.ErrorMessage;
import com.syvilor.chat.callback.DefaultStatusCallback;

import java.util.Map;

public class AddAppointmentTimePresenter implements DefaultStatusCallback.ParamsProvider{
    /**
     * Receives both outcomes. It may be null, and then each reply is dropped.
     */
    private DefaultStatusCallback.ResultListener view;
    /**
     * Shared by all send calls on this presenter.
     */
    private HttpRequester<DefaultBean> request;

    public AddAppointmentTimePresenter(DefaultStatusCallback.ResultListener view) {
        this.view = view;
        request = new HttpRequester<>();
    }

    @Override
    public void send(Map<String, String> map) {
        request.request("https://newapi.chatapp.example//Rightfemale/add_appointment_time/", map, DefaultBean.class,
                new HttpRequester.RequestCallback<DefaultBean>() {
                    @Override
                    public void onSuccess(DefaultBean data) {
                        // A null listener makes both callbacks do nothing, so no reply is
                        // reported.
                        if (AddAppointmentTimePresenter.this.view != null) {
                            view.onSuccess(data);
                        }
                    }

                    @Override
                    public void onError(ErrorMessage message) {
                        if (AddAppointmentTimePresenter.this.view != null) {
                            view.onError(message);
                        }
                    }
                });
    }
}
