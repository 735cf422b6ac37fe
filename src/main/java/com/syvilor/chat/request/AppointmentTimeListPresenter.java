/*
 * Fetches the appointment time list for the caller's parameter map. It hands the TimeListBean or
 * the ErrorMessage to the listener. Each onParams call creates its own requester.
 */
package com.syvilor.chat.request;

import com.syvilor.chat.net.http.HttpRequester;
import com.syvilor.chat.bean.ErrorMessage;
import com.syvilor.chat.bean.TimeListBean;
import com.syvilor.chat.callback.TimeListCallback;

import java.util.Map;

public class AppointmentTimeListPresenter implements TimeListCallback.ParamsProvider {

    /**
     * Must be non-null: neither callback checks it before use.
     */
    private TimeListCallback.ResultListener view;

    public AppointmentTimeListPresenter(TimeListCallback.ResultListener view) {
        this.view = view;
    }


    @Override
    public void onParams(Map<String, String> map) {
        HttpRequester<TimeListBean> requester = new HttpRequester<>();
        // The map is passed through as given; this class adds no keys of its own.
        requester.request("https://newapi.chatapp.example//Rightfemale/get_appointment_timelist", map, TimeListBean.class,
                new HttpRequester.RequestCallback<TimeListBean>() {
                    @Override
                    public void onSuccess(TimeListBean data) {
                        view.onSuccess(data);
                    }

                    @Override
                    public void onError(ErrorMessage message) {
                        view.onError(message);
                    }
                });
    }
}
