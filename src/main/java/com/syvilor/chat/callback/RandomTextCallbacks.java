/*
 * Declares the random text callbacks; the error method has its own name, so a class implementing
 * several listeners can handle this error separately.
 */
package com.syvilor.chat.callback;

import com.syvilor.chat.bean.ErrorMessage;
import com.syvilor.chat.bean.RandomForTextBean;

import java.util.Map;

/**
 * 随机文字模块
 */

public interface RandomTextCallbacks {

    /**
     * 结果回调
     *
     */
    interface ResultListener {
        /**
         * 成功回调
         */
        void onSuccess(RandomForTextBean bean);

        /**
         * 错误回调
         */
        void onRandomTextError(ErrorMessage errorMessage);
    }

    /**
     * Receives the parameter map used to build the random text request.
     */
    interface MapSuccessListener {
        /**
         * 成功回调
         */
        void request(Map<String, String> params);

    }
}
