/*
 * Posts the caller's inviter parameters and delivers the parsed InviterReqBean, or the error, to
 * the view given at construction.
 */
package com.syvilor.chat.request;

import com.syvilor.chat.bean.ErrorMessage;
import com.syvilor.chat.bean.InviterReqBean;
import com.syvilor.chat.callback.InviterRequestCallbacks;
import com.syvilor.chat.net.http.HttpRequester;

import java.util.Map;

public class InviterPresenterImpl implements InviterRequestCallbacks.MapSuccessListener {
    /**
     * Created once in the constructor and reused by every request call.
     */
    private HttpRequester<InviterReqBean> request;
    private InviterRequestCallbacks.ResultListener view;

    public InviterPresenterImpl(InviterRequestCallbacks.ResultListener view) {
        this.view = view;
        request = new HttpRequester<>();
    }

    @Override
    public void request(Map<String, String> map) {
        // The map goes out unchanged; this presenter adds no fields and does nothing with the
        // response except hand it on.
        request.request("https://api.example//Paynvitation/inviter_handle", map, InviterReqBean.class, new HttpRequester.RequestCallback<InviterReqBean>() {
            @Override
            public void onSuccess(InviterReqBean o) {
                // With a null view the result is dropped.
                if(view != null) {
                    view.onSuccess(o);
                }
            }

            @Override
            public void onFailure(ErrorMessage error) {
                if(view != null) {
                    // Errors are passed through unchanged; nothing here retries or logs them.
                    view.onError(error);
                }
            }
        });
    }
}
