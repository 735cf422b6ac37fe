/*
 * ParamsProvider exposes query, taking a String-to-String map; ResultListener reports an
 * ErrorMessage through onFailure or a GetTagBean through onSuccess.
 */
package com.syvilor.chat.callback;

import com.syvilor.chat.bean.ErrorMessage;
import com.syvilor.chat.bean.GetTagBean;

import java.util.Map;

public interface GetTagCallback {

    public interface ParamsProvider{
        void query(Map<String,String> params);
    }

    public interface ResultListener {
        void onFailure(ErrorMessage message);
        void onSuccess(GetTagBean getUserTagBean);
    }
}
