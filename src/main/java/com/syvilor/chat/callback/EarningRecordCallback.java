/*
 * ParamsProvider exposes request, taking a map of String parameters; ResultListener reports an
 * ErrorMessage through onError or an EarningRecordBean through onSuccess.
 */
package com.syvilor.chat.callback;

import com.syvilor.chat.bean.EarningRecordBean;
import com.syvilor.chat.bean.ErrorMessage;

import java.util.Map;

public interface EarningRecordCallback {

    public interface ParamsProvider{
        void request(Map<String,String> params);
    }

    public interface ResultListener {
        void onError(ErrorMessage message);
        void onSuccess(EarningRecordBean earningRecordBean);
    }

}
