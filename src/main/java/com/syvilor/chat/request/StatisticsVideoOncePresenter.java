/*
 * Posts the caller's map to the statistics_video_once endpoint. It forwards the resulting
 * DefaultBean or ErrorMessage to the listener. The requester is created once and lives as long as
 * the presenter.
 */
package com.syvilor.chat.request;

import com.syvilor.chat.net.http.HttpRequester;
import com.syvilor.chat.bean.DefaultBean;
import com.syvilor.chat.bean.ErrorMessage;
import com.syvilor.chat.callback.DefaultAckCallback;

import java.util.Map;

public class StatisticsVideoOncePresenter implements DefaultAckCallback.ParamsProvider {
    /**
     * Receives both outcomes; a null value means replies are ignored.
     */
    private DefaultAckCallback.ResultListener view;
    private HttpRequester<DefaultBean> request;

    public StatisticsVideoOncePresenter(DefaultAckCallback.ResultListener view) {
        this.view = view;
        request = new HttpRequester<>();
    }
    @Override
    public void onParams(Map<String, String> map) {
        // The parameters are sent as given; this class builds none of its own.
        request.request("https://newapi.chatapp.example//Statisticstime/statistics_video_once", map, DefaultBean.class,
                new HttpRequester.RequestCallback<DefaultBean>() {
                    @Override
                    public void onSuccess(DefaultBean data) {
                        // The check runs when the reply arrives, and a null listener drops it.
                        if (StatisticsVideoOncePresenter.this.view != null) {
                            view.onSuccess(data);
                        }
                    }

                    @Override
                    public void onError(ErrorMessage message) {
                        if (StatisticsVideoOncePresenter.this.view != null) {
                            view.onError(message);
                        }
                    }
                });
    }
}
