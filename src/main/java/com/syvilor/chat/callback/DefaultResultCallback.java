/*
 * Defines a map-taking ParamsProvider and a ResultListener whose onError receives an ErrorMessage
 * and whose onSuccess receives a DefaultBean.
 */
package com.syvilor.chat.callback;

import com.syvilor.chat.bean.DefaultBean;
import com.syvilor.chat.bean.ErrorMessage;

import java.util.Map;

public interface DefaultResultCallback {

    public interface ParamsProvider{
        void onParams(Map<String,String> params);
    }

    public interface ResultListener{
        void onError(ErrorMessage message);
        void onSuccess(DefaultBean defaultBean);
    }

}
