/*
 * Declares the callbacks of the Alipay flow: one receives a fetched order or its error, one
 * receives the result of verifying an order, and one is handed the request and signing parameter
 * maps.
 */
package com.syvilor.chat.callback;

import com.syvilor.chat.bean.AliPayOrderBean;
import com.syvilor.chat.bean.ErrorMessage;
import com.syvilor.chat.bean.VerifyAliPayOrderBean;

import java.util.Map;

/**
 * 支付宝支付模块回调
 */

public interface AliPayCallbacks {

    /**
     * 获取订单
     */
    interface AliPayOrderListener {

        /**
         * Called with the order bean when fetching succeeds; onOrderError is the failure path.
         */
        void onOrder(AliPayOrderBean bean);

        void onOrderError(ErrorMessage errorMessage);

    }

    /**
     * 验证
     */
    interface VerifyAliPayListener {

        void onVerified(VerifyAliPayOrderBean bean);

        void onVerifyError(ErrorMessage verifyOrder);

    }

    /**
     * 支付宝请求参数
     */
    interface AliPayParamListener {
        /**
         * 获取支付宝请求参数
         *
         * @param params 参数对象
         */
        public void onParams(Map<String, String> params);


        /**
         * 获取签名参数
         *
         * @param params 参数对象
         */
        public void onSignParams(Map<String, String> params);
    }

}
