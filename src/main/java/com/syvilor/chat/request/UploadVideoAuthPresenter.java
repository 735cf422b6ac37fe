/*
 * Keeps one requester for its lifetime and uses the requester overload that takes a path along
 * with the map. onParams therefore sends both in one request. Each reply is passed on only when
 * the listener is non-null.
 */
package com.syvilor.chat.request;

import com.syvilor.chat.net.http.HttpRequester;
import com.syvilor.chat.bean.DefaultBean;
import com.syvilor.chat.bean.ErrorMessage;
import com.syvilor.chat.callback.DefaultParamsResultCallback;

import java.util.Map;

/**
 * Sends the video-auth upload with the given map and path. Success goes to onResponse and failure
 * to onRequestFailed.
 */
public class UploadVideoAuthPresenter implements DefaultParamsResultCallback.ParamsProvider {
    /**
     * This listener type names its methods onResponse and onRequestFailed. It may be null.
     */
    private DefaultParamsResultCallback.ResultListener view;
    private HttpRequester<DefaultBean> request;

    public UploadVideoAuthPresenter(DefaultParamsResultCallback.ResultListener view) {
        this.view = view;
        request = new HttpRequester<>();

    }

    @Override
    public void onParams(Map<String, String> map, String path) {
        // The path goes before the map in the requester's argument list, which reverses the order
        // onParams receives them in.
        request.request("https://newapi.chatapp.example//Rightfemale/upload_video_auth/", path, map, DefaultBean.class, new HttpRequester.RequestCallback<DefaultBean>() {
            @Override
            public void onSuccess(DefaultBean data) {
                if (UploadVideoAuthPresenter.this.view!=null){
                    view.onResponse(data);

                }
            }

            @Override
            public void onError(ErrorMessage message) {
                if (UploadVideoAuthPresenter.this.view!=null){
                    view.onRequestFailed(message);
                }
            }
        });
    }
}
