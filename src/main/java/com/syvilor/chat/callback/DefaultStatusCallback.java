/*
 * ParamsProvider's only method is send, taking a String-to-String map; ResultListener receives an
 * ErrorMessage via onError or a DefaultBean via onSuccess.
 */
package com.syvilor.chat.callback;

import com.syvilor.chat.bean.DefaultBean;
import com.syvilor.chat.bean.ErrorMessage;

import java.util.Map;

public interface DefaultStatusCallback {
    public interface ParamsProvider{
        void send(Map<String,String> params);
    }

    public interface ResultListener{
        void onError(ErrorMessage message);
        void onSuccess(DefaultBean defaultBean);
    }
}
