/*
 * Defines a ParamsProvider that receives a String-to-String map and a ResultListener notified with
 * either an ErrorMessage or an OtherBean.
 */
package com.syvilor.chat.callback;

import com.syvilor.chat.bean.ErrorMessage;
import com.syvilor.chat.bean.OtherBean;

import java.util.Map;

public interface OtherCallback {

    public interface ParamsProvider {
        void onParams(Map<String, String> params);
    }

    public interface ResultListener {
        void onError(ErrorMessage message);
        void onSuccess(OtherBean otherBean);
    }
}
