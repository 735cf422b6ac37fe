/*
 * Pairs ParamsProvider, given a map of String parameters, with ResultListener, whose onError takes
 * an ErrorMessage and whose onSuccess takes a DefaultBean.
 */
package com.syvilor.chat.callback;

import com.syvilor.chat.bean.DefaultBean;
import com.syvilor.chat.bean.ErrorMessage;

import java.util.Map;

public interface DefaultDataCallback {

    public interface ParamsProvider{
        void onParams(Map<String,String> params);
    }

    public interface ResultListener {
        void onError(ErrorMessage message);
        void onSuccess(DefaultBean defaultBean);
    }

}
