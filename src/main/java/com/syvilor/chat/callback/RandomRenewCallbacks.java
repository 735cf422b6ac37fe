/*
 * Declares the renew callbacks: a result listener taking the renew bean or an error, and a
 * listener with two parameter-map methods.
 */
package com.syvilor.chat.callback;

import com.syvilor.chat.bean.ErrorMessage;
import com.syvilor.chat.bean.RandomRenewBean;

import java.util.Map;

/**
 * 随机匹配续期
 */

public interface RandomRenewCallbacks {

    /**
     * 结果回调
     *
     */
    interface ResultListener {
        /**
         * 成功回调
         */
        void onSuccess(RandomRenewBean bean);

        /**
         * 错误回调
         */
        void onError(ErrorMessage errorMessage);
    }

    /**
     * Having two abstract methods, this listener cannot be written as a lambda; both methods
     * receive a parameter map.
     */
    interface MapSuccessListener {
        void request(Map<String, String> params);
        void onRenewParams(Map<String, String> params);
    }
}
