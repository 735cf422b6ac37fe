/*
 * Declares the user info callbacks; the error method has its own name, so a class implementing
 * several listeners can handle this error separately.
 */
package com.syvilor.chat.callback;

import com.syvilor.chat.bean.ErrorMessage;
import com.syvilor.chat.bean.UserBean;

import java.util.Map;

/**
 * 用户UserInfo模块
 */

public interface UserInfoCallbacks {

    /**
     * 结果回调
     *
     */
    interface ResultListener {
        /**
         * 成功回调
         */
        void onSuccess(UserBean bean);

        /**
         * 错误回调
         */
        void onUserInfoError(ErrorMessage message);
    }
    /**
     * Receives the parameter map used to build the user info request.
     */
    interface MapSuccessListener {
        /**
         * 成功回调
         */
        void request(Map<String, String> params);

    }
}
