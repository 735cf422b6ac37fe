/*
 * Bundles a parameter callback receiving a String-to-String map with a ResultListener whose
 * onError takes an ErrorMessage and whose onSuccess takes a DefaultBean.
 */
package com.syvilor.chat.callback;

import com.syvilor.chat.bean.DefaultBean;
import com.syvilor.chat.bean.ErrorMessage;

import java.util.Map;

public interface DefaultNoticeCallback {
    public interface ParamsProvider{
        void onParams(Map<String,String> params);
    }

    public interface ResultListener{
        void onError(ErrorMessage message);
        void onSuccess(DefaultBean defaultBean);
    }
}
