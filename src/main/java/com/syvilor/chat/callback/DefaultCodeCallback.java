/*
 * ParamsProvider gets a String-keyed parameter map; ResultListener names its outcomes onFailed,
 * carrying an ErrorMessage, and onResult, carrying a DefaultBean.
 */
package com.syvilor.chat.callback;

import com.syvilor.chat.bean.DefaultBean;
import com.syvilor.chat.bean.ErrorMessage;

import java.util.Map;

public interface DefaultCodeCallback {
    public interface ParamsProvider {
        void onParams(Map<String, String> params);
    }

    public interface ResultListener {
        void onFailed(ErrorMessage message);

        void onResult(DefaultBean defaultBean);
    }
}
