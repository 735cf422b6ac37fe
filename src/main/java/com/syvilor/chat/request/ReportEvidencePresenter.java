/*
 * Uploads report evidence. onParams passes both a parameter map and a path to the requester's
 * path-taking overload. It then relays the DefaultBean or the ErrorMessage to the listener. One
 * final requester serves all calls.
 */
package com.syvilor.chat.request;

import com.syvilor.chat.net.http.HttpRequester;
import com.syvilor.chat.bean.DefaultBean;
import com.syvilor.chat.bean.ErrorMessage;
import com.syvilor.chat.callback.DefaultParamsCallback;

import java.util.Map;

public class ReportEvidencePresenter implements DefaultParamsCallback.ParamsProvider {
    /**
     * Null-tolerant: both callbacks check it before use.
     */
    private DefaultParamsCallback.ResultListener view;
    private final HttpRequester<DefaultBean> request;

    public ReportEvidencePresenter(DefaultParamsCallback.ResultListener view) {
        this.view = view;
        request = new HttpRequester<>();
    }

    @Override
    public void onParams(Map<String,String> map,String path) {
        // The requester takes the path before the map, which reverses the order in which onParams
        // receives them.
        request.request("https://newapi.chatapp.example//Member/report_evidence/",path, map, DefaultBean.class, new HttpRequester.RequestCallback<DefaultBean>() {
            @Override
            public void onSuccess(DefaultBean data) {
                if (ReportEvidencePresenter.this.view != null) {
                    view.onSuccess(data);
                }
            }

            @Override
            public void onError(ErrorMessage message) {
                if (ReportEvidencePresenter.this.view != null) {
                    view.onError(message);
                }
            }
        });
    }
}
