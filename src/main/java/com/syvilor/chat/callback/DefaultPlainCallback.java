/*
 * Pairs ParamsProvider, handed a String-to-String map, with ResultListener, which uses onFailure
 * for an ErrorMessage and onSuccess for a DefaultBean.
 */
package com.syvilor.chat.callback;

import com.syvilor.chat.bean.DefaultBean;
import com.syvilor.chat.bean.ErrorMessage;

import java.util.Map;

public interface DefaultPlainCallback {

    public interface ParamsProvider{
        void onParams(Map<String, String> params);
    }

    public interface ResultListener {
        void onFailure(ErrorMessage message);

        void onSuccess(DefaultBean defaultBean);
    }
}
