/*
 * Nests ParamsProvider, which receives a String-keyed parameter map, and ResultListener, which is
 * given an ErrorMessage on failure or an EarningNumberBean on success.
 */
package com.syvilor.chat.callback;

import com.syvilor.chat.bean.EarningNumberBean;
import com.syvilor.chat.bean.ErrorMessage;

import java.util.Map;

public interface EarningNumberCallback {

    public interface ParamsProvider{
        void onParams(Map<String,String> params);
    }

    public interface ResultListener {
        void onError(ErrorMessage message);
        void onSuccess(EarningNumberBean earningNumberBean);
    }

}
