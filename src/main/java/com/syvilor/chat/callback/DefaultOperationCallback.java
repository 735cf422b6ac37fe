/*
 * Declares ParamsProvider, passed a map of String keys to String values, and ResultListener,
 * notified with an ErrorMessage on error or a DefaultBean on success.
 */
package com.syvilor.chat.callback;

import com.syvilor.chat.bean.DefaultBean;
import com.syvilor.chat.bean.ErrorMessage;

import java.util.Map;

public interface DefaultOperationCallback {

    public interface ParamsProvider {
        void onParams(Map<String, String> params);
    }

    public interface ResultListener {
        void onError(ErrorMessage message);

        void onSuccess(DefaultBean defaultBean);
    }

}
