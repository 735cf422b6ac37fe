/*
 * Nests two callback contracts: ParamsProvider accepts a String-keyed, String-valued map, while
 * ResultListener reports an ErrorMessage through onError or a CallPhoneSelectBean through
 * onSuccess.
 */
package com.syvilor.chat.callback;

import com.syvilor.chat.bean.CallPhoneSelectBean;
import com.syvilor.chat.bean.ErrorMessage;

import java.util.Map;

public interface CallPhoneSelectCallback {

    public interface ParamsProvider{
        void onParams(Map<String,String> params);
    }

    public interface ResultListener {
        void onError(ErrorMessage message);
        void onSuccess(CallPhoneSelectBean phoneSelectBean);
    }
}
