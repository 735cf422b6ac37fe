/*
 * ParamsProvider receives a map of String parameters; ResultListener reports failure with an
 * ErrorMessage through onFailure and success with a RequestVideoResultBean.
 */
package com.syvilor.chat.callback;

import com.syvilor.chat.bean.ErrorMessage;
import com.syvilor.chat.bean.RequestVideoResultBean;

import java.util.Map;

public interface RequestVideoCallback {
    public interface ParamsProvider{
        void onParams(Map<String,String> params);
    }

    public interface ResultListener{
        void onFailure(ErrorMessage message);
        void onSuccess(RequestVideoResultBean defaultBean);
    }
}
