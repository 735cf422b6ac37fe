/*
 * Declares a ParamsProvider handed a String map and a ResultListener whose onError takes an
 * ErrorMessage and whose onSuccess takes a TimeListBean.
 */
package com.syvilor.chat.callback;

import com.syvilor.chat.bean.ErrorMessage;
import com.syvilor.chat.bean.TimeListBean;

import java.util.Map;

public interface TimeListCallback {
    public interface ParamsProvider {
        void onParams(Map<String,String> params);
    }

    public interface ResultListener {
        void onError(ErrorMessage message);
        void onSuccess(TimeListBean timeListBean);
    }
}
