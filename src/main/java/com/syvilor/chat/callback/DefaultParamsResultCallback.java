/*
 * ParamsProvider takes a String map together with an extra String; ResultListener names its
 * outcomes onRequestFailed with an ErrorMessage and onResponse with a DefaultBean.
 */
package com.syvilor.chat.callback;

import com.syvilor.chat.bean.DefaultBean;
import com.syvilor.chat.bean.ErrorMessage;

import java.util.Map;

public interface DefaultParamsResultCallback {
    public interface ParamsProvider{
        void onParams(Map<String,String> params,String extra);
    }

    public interface ResultListener{
        void onRequestFailed(ErrorMessage message);
        void onResponse(DefaultBean defaultBean);
    }
}
