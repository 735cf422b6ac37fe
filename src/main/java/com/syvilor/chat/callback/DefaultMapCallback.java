/*
 * Nests a ParamsProvider that takes a String-to-String map and a ResultListener that reports
 * either an ErrorMessage or a DefaultBean result.
 */
package com.syvilor.chat.callback;

import com.syvilor.chat.bean.DefaultBean;
import com.syvilor.chat.bean.ErrorMessage;

import java.util.Map;

public interface DefaultMapCallback {

    public interface ParamsProvider{
        void onParams(Map<String,String> params);
    }

    public interface ResultListener {
        void onError(ErrorMessage message);
        void onSuccess(DefaultBean defaultBean);
    }

}
