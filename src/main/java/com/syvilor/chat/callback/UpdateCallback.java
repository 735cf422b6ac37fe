/*
 * ParamsProvider's checkVersion takes a raw, untyped HashMap instead of a Map of Strings;
 * ResultListener receives an ErrorMessage or an UpdateBean.
 */
package com.syvilor.chat.callback;

import com.syvilor.chat.bean.ErrorMessage;
import com.syvilor.chat.bean.UpdateBean;

import java.util.HashMap;

public interface UpdateCallback {
    public interface ParamsProvider {
        void checkVersion(HashMap params);
    }

    public interface ResultListener {
        void onFailure(ErrorMessage message);
        void onSuccess(UpdateBean updateBean);
    }
}
