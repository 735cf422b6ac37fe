/*
 * Forwards a parameter map to the face-call-back endpoint. It relays the outcome, a DefaultBean or
 * an ErrorMessage, to the listener. The requester is final and built once, so repeated onParams
 * calls reuse it. Each reply is dropped when the listener is null.
 */
package com.syvilor.chat.request;

import com.syvilor.chat.net.http.HttpRequester;
import com.syvilor.chat.bean.DefaultBean;
import com.syvilor.chat.bean.ErrorMessage;
import com.syvilor.chat.callback.DefaultNoticeCallback;

import java.util.Map;

public class FaceCallBackPresenter implements DefaultNoticeCallback.ParamsProvider {
    /**
     * Receives both outcomes; a null value turns them into no-ops.
     */
    private DefaultNoticeCallback.ResultListener view;
    private final HttpRequester<DefaultBean> request;

    public FaceCallBackPresenter(DefaultNoticeCallback.ResultListener view) {
        this.view = view;
        request = new HttpRequester<>();
    }

    @Override
    public void onParams(Map<String, String> par) {
        // The parameters are passed along as given, with no checks here.
        request.request("https://newapi.chatapp.example//Txlive/open_face_call_back",
                par, DefaultBean.class, new HttpRequester.RequestCallback<DefaultBean>() {
                    @Override
                    public void onSuccess(DefaultBean data) {
                        if (FaceCallBackPresenter.this.view!=null){
                            view.onSuccess(data);
                        }
                    }

                    @Override
                    public void onError(ErrorMessage message) {
                        if (FaceCallBackPresenter.this.view!=null){
                            view.onError(message);
                        }
                    }
                });
    }
}
