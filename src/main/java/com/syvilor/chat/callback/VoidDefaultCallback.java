/*
 * ResultListener carries no success payload: it offers onStart and onError with an ErrorMessage,
 * while ParamsProvider's send takes a String map.
 */
package com.syvilor.chat.callback;

import com.syvilor.chat.bean.ErrorMessage;

import java.util.Map;

public interface VoidDefaultCallback {

    public interface ParamsProvider{
        void send(Map<String, String> params);
    }

    public interface ResultListener {
        void onStart();
        void onError(ErrorMessage message);
    }

}
