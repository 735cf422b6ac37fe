/*
 * Declares the reserve callbacks: a result listener taking the reserve bean or an error, and a
 * listener handed the request parameters.
 */
package com.syvilor.chat.callback;

import com.syvilor.chat.bean.ErrorMessage;
import com.syvilor.chat.bean.MyReserveBean;

import java.util.Map;

/**
 * 获取预约接口
 */

public interface MyReserveCallbacks {

    /**
     * 结果回调
     *
     */
    interface ResultListener {
        /**
         * 成功回调
         */
        void onSuccess(MyReserveBean bean);

        /**
         * 错误回调
         */
        void onReserveError(ErrorMessage message);
    }

    /**
     * Receives the parameter map used to build the reserve request.
     */
    interface MapSuccessListener {
        void request(Map<String, String> params);
    }
}
