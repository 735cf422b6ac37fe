/*
 * Declares the random avatar callbacks; the error method has its own name, so a class implementing
 * several listeners can handle this error separately.
 */
package com.syvilor.chat.callback;

import com.syvilor.chat.bean.ErrorMessage;
import com.syvilor.chat.bean.RandomForAvatarBean;

import java.util.Map;

/**
 * 随机头像模块
 */

public interface RandomAvatarCallbacks {

    /**
     * 结果回调
     *
     */
    interface ResultListener {
        /**
         * 成功回调
         */
        void onSuccess(RandomForAvatarBean bean);

        /**
         * 错误回调
         */
        void onRandomAvatarError(ErrorMessage errorMessage);
    }

    /**
     * Receives the parameter map used to build the random avatar request.
     */
    interface MapSuccessListener {
        /**
         * 成功回调
         */
        void request(Map<String, String> params);

    }
}
