/*
 * Groups two callback types: ParamsProvider receives a String-to-String map, and ResultListener
 * gets an ErrorMessage on error or a CallPhoneReqBean on success.
 */
package com.syvilor.chat.callback;

import com.syvilor.chat.bean.CallPhoneReqBean;
import com.syvilor.chat.bean.ErrorMessage;

import java.util.Map;

public interface CallPhoneReqCallback {
    public interface ParamsProvider{
        void onParams(Map<String,String> params);
    }
    public interface ResultListener {
        void onError(ErrorMessage message);
        void onSuccess(CallPhoneReqBean callPhoneReqBean);
    }
}
