/*
 * Declares the pay record callbacks: a result listener taking the record bean or an error, and a
 * listener handed the request parameters.
 */
package com.syvilor.chat.callback;

import com.syvilor.chat.bean.ErrorMessage;
import com.syvilor.chat.bean.PayRecordBean;

import java.util.Map;

/**
 * 支付记录接口
 */

public interface PayRecordCallbacks {

    /**
     * 结果回调
     *
     */
    interface ResultListener {
        /**
         * 成功回调
         */
        void onSuccess(PayRecordBean bean);

        /**
         * 错误回调
         */
        void onError(ErrorMessage errorMessage);
    }

    /**
     * Receives the parameter map used to build the pay record request.
     */
    interface MapSuccessListener {
        void request(Map<String, String> params);
    }
}
