/*
 * Declares a result listener taking an OrderGirlBean or an ErrorMessage, and a listener handed the
 * request parameter map.
 */
package com.syvilor.chat.callback;

import com.syvilor.chat.bean.ErrorMessage;
import com.syvilor.chat.bean.OrderGirlBean;

import java.util.Map;

/**
 * 预约接口
 */

public interface OrderGirlCallbacks {

    /**
     * 结果回调
     *
     */
    interface ResultListener {
        /**
         * 成功回调
         */
        void onSuccess(OrderGirlBean bean);

        /**
         * 错误回调
         */
        void onError(ErrorMessage message);
    }

    /**
     * Receives the parameter map used to build the request.
     */
    interface MapSuccessListener {
        void request(Map<String, String> params);
    }
}
