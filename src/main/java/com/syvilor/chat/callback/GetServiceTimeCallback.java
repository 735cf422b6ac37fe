/*
 * ParamsProvider's only method, sendRequest, takes a map of String parameters; ResultListener
 * receives an ErrorMessage via onError or a GetServiceTimeBean via onSuccess.
 */
package com.syvilor.chat.callback;

import com.syvilor.chat.bean.ErrorMessage;
import com.syvilor.chat.bean.GetServiceTimeBean;

import java.util.Map;

public interface GetServiceTimeCallback {
    public interface ParamsProvider{
        void sendRequest(Map<String,String> params);
    }

    public interface ResultListener{
        void onError(ErrorMessage message);
        void onSuccess(GetServiceTimeBean getServiceTimeBean);
    }
}
