/*
 * Fetches the appointment state when onComplete is called and passes the parsed IsAppoinmentBean,
 * or the error, to the view given at construction.
 */
package com.syvilor.chat.request;

import com.syvilor.chat.bean.ErrorMessage;
import com.syvilor.chat.bean.IsAppoinmentBean;
import com.syvilor.chat.callback.AppointmentCallbacks;
import com.syvilor.chat.net.http.HttpRequester;

import java.util.HashMap;

public class AppointmentPresenterImpl implements AppointmentCallbacks.CompletionListener {
    private AppointmentCallbacks.ResultListener view;

    public AppointmentPresenterImpl(AppointmentCallbacks.ResultListener view) {
        this.view = view;
    }

    @Override
    public void onComplete() {
        // A new requester is made for each call, and the map is empty, so no parameters are sent.
        HttpRequester<IsAppoinmentBean> request = new HttpRequester<>();
        request.request("https://api.example//Videochat/is_appointment_segment", new HashMap(), IsAppoinmentBean.class, new HttpRequester.RequestCallback<IsAppoinmentBean>() {
            @Override
            public void onSuccess(IsAppoinmentBean appoinmentBean) {
                // The view is used without a null check, so it must be non-null whenever a
                // response arrives.
                view.onSuccess(appoinmentBean);
            }

            @Override
            public void onFailure(ErrorMessage error) {
                // Failures are routed to the view's onAppointmentError.
                view.onAppointmentError(error);
            }
        });
    }
}
