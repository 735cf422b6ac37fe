/*
 * Defines ParamsProvider, which is handed a String-to-String map, and ResultListener, which
 * receives an ErrorMessage on error or a DefaultBean on success.
 */
package com.syvilor.chat.callback;

import com.syvilor.chat.bean.DefaultBean;
import com.syvilor.chat.bean.ErrorMessage;

import java.util.Map;

public interface DefaultCallback {

    public interface ParamsProvider{
        void onParams(Map<String,String> params);
    }

    public interface ResultListener{
        void onError(ErrorMessage message);
        void onSuccess(DefaultBean defaultBean);
    }

}
