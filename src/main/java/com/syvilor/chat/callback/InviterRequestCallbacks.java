/*
 * Declares the inviter callbacks: a result listener taking the inviter bean or an error, and a
 * listener handed the request parameters.
 */
package com.syvilor.chat.callback;

import com.syvilor.chat.bean.ErrorMessage;
import com.syvilor.chat.bean.InviterReqBean;

import java.util.Map;

/**
 * 邀请人
 */

public interface InviterRequestCallbacks {

    /**
     * 结果回调
     */
    interface ResultListener {
        /**
         * 成功回调
         */
        void onSuccess(InviterReqBean bean);

        /**
         * 错误回调
         */
        void onError(ErrorMessage message);
    }

    /**
     * Receives the parameter map used to build the inviter request.
     */
    interface MapSuccessListener {
        void request(Map<String, String> params);
    }
}
