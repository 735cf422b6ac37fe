/*
 * ParamsProvider exposes updateState, taking a String-to-String map; ResultListener receives an
 * ErrorMessage via onError or an UpdateUserStateBean via onSuccess.
 */
package com.syvilor.chat.callback;

import com.syvilor.chat.bean.ErrorMessage;
import com.syvilor.chat.bean.UpdateUserStateBean;

import java.util.Map;

public interface UpdateUserStateCallback {
    public interface ParamsProvider {
        void updateState(Map<String,String> params);
    }

    public interface ResultListener {
        void onError(ErrorMessage message);
        void onSuccess(UpdateUserStateBean updateUserStateBean);
    }
}
