/*
 * ParamsProvider exposes request, taking a String-to-String map; ResultListener gets an
 * ErrorMessage through onFailure or a SystemMessageBean through onSuccess.
 */
package com.syvilor.chat.callback;

import com.syvilor.chat.bean.ErrorMessage;
import com.syvilor.chat.bean.SystemMessageBean;

import java.util.Map;

public interface SystemMessageCallback {
    public interface ParamsProvider {
        void request(Map<String, String> params);
    }

    public interface ResultListener {
        void onFailure(ErrorMessage message);

        void onSuccess(SystemMessageBean systemMessageBean);
    }
}
