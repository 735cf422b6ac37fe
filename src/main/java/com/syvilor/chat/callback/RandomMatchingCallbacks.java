/*
 * Declares the quick match callbacks: a result listener taking the matching bean or an error, and
 * a listener handed the request parameters.
 */
package com.syvilor.chat.callback;

import com.syvilor.chat.bean.ErrorMessage;
import com.syvilor.chat.bean.RandomMatchingBean;

import java.util.Map;

/**
 * 快速匹配
 */

public interface RandomMatchingCallbacks {

    /**
     * 结果回调
     *
     */
    interface ResultListener {
        /**
         * 成功回调
         */
        void onSuccess(RandomMatchingBean bean);

        /**
         * 错误回调
         */
        void onError(ErrorMessage errorMessage);
    }

    /**
     * Receives the parameter map used to build the matching request.
     */
    interface MapSuccessListener {
        void request(Map<String, String> params);
    }
}
