/*
 * Declares the two form-encoded Retrofit POST calls of the Alipay flow: one creates an order from
 * caller-supplied fields, the other checks after payment whether it succeeded. Each map entry is
 * sent as one form field, and each result arrives as an RxJava Observable.
 */
package com.syvilor.chat.net.api;

import com.syvilor.chat.bean.AliPayOrderBean;
import com.syvilor.chat.bean.VerifyAliPayOrderBean;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

public interface AliPayApi {
    /**
     * 创建支付宝订单
     *
     * @param postParams 需要的参数（post 请求时候的参数）
     * @return 订单的结果
     */
    @FormUrlEncoded
    @POST("")
    Observable<AliPayOrderBean> createAliPayOrder(@FieldMap Map<String, String> postParams);

    /**
     * 支付完毕后，查看订单是否支付成功
     *
     * @param postParams 订单号等
     * @return 查询结果
     */
    @FormUrlEncoded
    @POST("")
    Observable<VerifyAliPayOrderBean> queryAliPayOrder(@FieldMap Map<String, String> postParams);
}
