/*
 * ParamsProvider's onParams takes a String map plus a separate String extra beside it;
 * ResultListener receives an ErrorMessage on error or a DefaultBean on success.
 */
package com.syvilor.chat.callback;

import com.syvilor.chat.bean.DefaultBean;
import com.syvilor.chat.bean.ErrorMessage;

import java.util.Map;

public interface DefaultParamsCallback {

    public interface ParamsProvider{
        void onParams(Map<String,String> params,String extra);
    }

    public interface ResultListener{
        void onError(ErrorMessage message);
        void onSuccess(DefaultBean defaultBean);
    }

}
