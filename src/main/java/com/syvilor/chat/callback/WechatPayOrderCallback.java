/*
 * ParamsProvider exposes getOrder, taking a String-to-String map; ResultListener receives an
 * ErrorMessage through onRequestError or an XXBWechatPayOrderBean through onSuccess.
 */
package com.syvilor.chat.callback;

import com.syvilor.chat.bean.ErrorMessage;
import com.syvilor.chat.bean.XXBWechatPayOrderBean;

import java.util.Map;

public interface WechatPayOrderCallback {
    public interface ParamsProvider{
        void getOrder(Map<String,String> params);
    }
    public interface ResultListener{
        void onRequestError(ErrorMessage message);
        void onSuccess(XXBWechatPayOrderBean xxbWechatPayOrderBean);
    }
}
