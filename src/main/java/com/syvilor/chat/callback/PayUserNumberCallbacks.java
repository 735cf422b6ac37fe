/*
 * Declares a result listener whose error method has its own name, so a class implementing several
 * listeners can tell this error apart.
 */
package com.syvilor.chat.callback;

import com.syvilor.chat.bean.ErrorMessage;
import com.syvilor.chat.bean.PayUserNumberBean;

import java.util.Map;

/**
 * 支付用户数
 */

public interface PayUserNumberCallbacks {

    /**
     * 结果回调
     *
     */
    interface ResultListener {
        /**
         * 成功回调
         */
        void onSuccess(PayUserNumberBean bean);

        /**
         * 错误回调
         */
        void onPayUserNumberError(ErrorMessage message);
    }

    /**
     * Receives the parameter map used to build the request.
     */
    interface MapSuccessListener {
        void request(Map<String, String> params);
    }
}
