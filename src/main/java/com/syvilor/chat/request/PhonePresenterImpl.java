/*
 * Posts the caller's parameters to the phone-check endpoint and forwards the resulting
 * IsHasPhoneBean, or the error, to the view given at construction.
 */
package com.syvilor.chat.request;

import com.syvilor.chat.bean.ErrorMessage;
import com.syvilor.chat.bean.IsHasPhoneBean;
import com.syvilor.chat.callback.HasPhoneCallbacks;
import com.syvilor.chat.net.http.HttpRequester;

import java.util.HashMap;

public class PhonePresenterImpl implements HasPhoneCallbacks.MapSuccessListener {
    private HasPhoneCallbacks.ResultListener view;
    /**
     * Created once in the constructor and reused by every request call.
     */
    private final HttpRequester<IsHasPhoneBean> request;

    public PhonePresenterImpl(HasPhoneCallbacks.ResultListener view) {
        this.view = view;
        request = new HttpRequester<>();
    }

    /**
     * Takes a raw HashMap rather than Map<String, String>, so the compiler does not check its key
     * and value types; the map is posted as is.
     */
    @Override
    public void request(HashMap map) {
        request.request("https://api.example//Rightfemale/get_judge_phone", map, IsHasPhoneBean.class, new HttpRequester.RequestCallback<IsHasPhoneBean>() {
            @Override
            public void onSuccess(IsHasPhoneBean o) {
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
