/*
 * Uploads an authentication image. uploadAuthImage hands the file path to the requester's
 * path-taking overload together with an empty parameter map. It then forwards the DefaultBean or
 * the ErrorMessage to the listener.
 */
package com.syvilor.chat.request;

import com.syvilor.chat.net.http.HttpRequester;
import com.syvilor.chat.bean.DefaultBean;
import com.syvilor.chat.bean.ErrorMessage;
import com.syvilor.chat.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

public class UserAuthPresenter implements StringCallback.ParamsProvider {
    /**
     * Must be non-null, because neither callback checks it.
     */
    private StringCallback.ResultListener view;
    /**
     * Created once and reused by every upload call.
     */
    private HttpRequester<DefaultBean> request;
    public UserAuthPresenter(StringCallback.ResultListener view) {
        this.view = view;
        this.request = new HttpRequester<>();
    }

    @Override
    public void uploadAuthImage(String path) {
        Map<String,String> map = new HashMap<>();
        map.put("file",path);
        request.request("https://newapi.chatapp.example//Member/user_auth/", path, new HashMap<>(), DefaultBean.class, new HttpRequester.RequestCallback<DefaultBean>() {
            @Override
            public void onSuccess(DefaultBean data) {
                view.onSuccess(data);
            }

            @Override
            public void onError(ErrorMessage message) {
                view.onError(message);
            }
        });
    }
}
