/*
 * Declares the invite callbacks: a result listener taking the invite bean or an error, and a
 * listener handed the request parameters.
 */
package com.syvilor.chat.callback;

import com.syvilor.chat.bean.ErrorMessage;
import com.syvilor.chat.bean.IsInviteBean;

import java.util.Map;

/**
 * 邀请接口
 */

public interface InviteCallbacks {

    /**
     * 结果回调
     */
    interface ResultListener {
        /**
         * 成功回调
         */
        void onSuccess(IsInviteBean bean);

        /**
         * 错误回调
         */
        void onError(ErrorMessage message);
    }

    /**
     * Receives the parameter map used to build the invite request.
     */
    interface MapSuccessListener {
        void request(Map<String, String> params);
    }
}
