/*
 * ParamsProvider's single method is request, taking a String map, and ResultListener delivers
 * either an ErrorMessage to onError or a DefaultBean to onSuccess.
 */
package com.syvilor.chat.callback;

import com.syvilor.chat.bean.DefaultBean;
import com.syvilor.chat.bean.ErrorMessage;

import java.util.Map;

public interface DefaultMessageCallback {

    public interface ParamsProvider{
        void request(Map<String,String> params);
    }

    public interface ResultListener {
        void onError(ErrorMessage message);
        void onSuccess(DefaultBean defaultBean);
    }
}
