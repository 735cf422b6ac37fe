/*
 * Sends the caller's map to the reserve-end-uid endpoint and reports the DefaultBean or
 * ErrorMessage back. One final requester is built in the constructor and serves all calls. Replies
 * are dropped when the listener is null.
 */
package com.syvilor.chat.request;

import com.syvilor.chat.net.http.HttpRequester;
import com.syvilor.chat.bean.DefaultBean;
import com.syvilor.chat.bean.ErrorMessage;
import com.syvilor.chat.callback.DefaultResultCallback;

import java.util.Map;

public class ReserveEndUidPresenter implements DefaultResultCallback.ParamsProvider {
    /**
     * May be null. Both callbacks check it.
     */
    private DefaultResultCallback.ResultListener view;
    private final HttpRequester<DefaultBean> request;

    public ReserveEndUidPresenter(DefaultResultCallback.ResultListener view) {
        this.view = view;
        request = new HttpRequester<>();
    }


    @Override
    public void onParams(Map<String, String> map) {
        // The map is handed over unchanged, and nothing is added.
        request.request("https://newapi.chatapp.example//Videochat/reserve_end_uid/", map, DefaultBean.class, new HttpRequester.RequestCallback<DefaultBean>() {
            @Override
            public void onSuccess(DefaultBean data) {
                if (ReserveEndUidPresenter.this.view!=null){
                    view.onSuccess(data);
                }
            }

            @Override
            public void onError(ErrorMessage message) {
                if (ReserveEndUidPresenter.this.view!=null){
                    view.onError(message);
                }
            }
        });

    }
}
