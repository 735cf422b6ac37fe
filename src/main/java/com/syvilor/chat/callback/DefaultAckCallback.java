/*
 * Couples a parameter hook that receives a String map with a ResultListener that gets an
 * ErrorMessage via onError or a DefaultBean via onSuccess.
 */
package com.syvilor.chat.callback;

import com.syvilor.chat.bean.DefaultBean;
import com.syvilor.chat.bean.ErrorMessage;

import java.util.Map;

public interface DefaultAckCallback {
    public interface ParamsProvider{
        void onParams(Map<String,String> params);
    }

    public interface ResultListener{
        void onError(ErrorMessage message);
        void onSuccess(DefaultBean defaultBean);
    }
}
