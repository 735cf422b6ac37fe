/*
 * ParamsProvider names its only method request, taking a String-to-String map, and ResultListener
 * names its outcomes onFailed with an ErrorMessage and onResult with a DefaultBean.
 */
package com.syvilor.chat.callback;

import com.syvilor.chat.bean.DefaultBean;
import com.syvilor.chat.bean.ErrorMessage;

import java.util.Map;

public interface DefaultBeanPairCallback {
    public interface ParamsProvider{
        void request(Map<String,String> params);
    }
    public interface ResultListener{
        void onFailed(ErrorMessage message);
        void onResult(DefaultBean defaultBean);
    }
}
