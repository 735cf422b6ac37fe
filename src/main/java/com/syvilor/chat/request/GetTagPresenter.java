/*
 * Fetches GetTagBean data. query sends the caller's parameter map to a fixed endpoint through an
 * HttpRequester owned by this presenter and typed to GetTagBean. It relays the parsed bean or the
 * ErrorMessage to the ResultListener given at construction. Both outcomes check for a null
 * listener, so a presenter built with null simply discards the result.
 */
package com.syvilor.chat.request;

import com.syvilor.chat.net.http.HttpRequester;
import com.syvilor.chat.bean.ErrorMessage;
import com.syvilor.chat.bean.GetTagBean;
import com.syvilor.chat.callback.GetTagCallback;

import java.util.Map;

public class GetTagPresenter implements GetTagCallback.ParamsProvider {

    private HttpRequester<GetTagBean> requester;

    private GetTagCallback.ResultListener callback;

    public GetTagPresenter(GetTagCallback.ResultListener callback) {
        this.callback = callback;
        this.requester = new HttpRequester<>();
    }

    @Override
    public void query(Map<String, String> params) {

        // The params map is passed straight through; this class adds no keys of its own.
        requester.request("https://newapi.chatservice.example//Rightfemale/get_isauthmember_hobbies/", params, GetTagBean.class, new HttpRequester.RequestCallback<GetTagBean>() {
            @Override
            public void onSuccess(GetTagBean getTagBean) {

                // The null check allows the presenter to be built without a listener.
                if (callback != null){
                    callback.onSuccess(getTagBean);
                }
            }

            @Override
            public void onError(ErrorMessage errorMessage) {

                if (callback != null){
                    callback.onFailure(errorMessage);
                }
            }
        });
    }
}
