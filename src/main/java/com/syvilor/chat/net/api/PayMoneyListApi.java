/*
 * Declares one POST with no parameters that fetches the list of payment amounts as a
 * PayMoneyListBean.
 */
package com.syvilor.chat.net.api;

import com.syvilor.chat.bean.PayMoneyListBean;

import retrofit2.http.POST;

import rx.Observable;

public interface PayMoneyListApi {
    /**
     * 获取支付金额列表
     */
    @POST("/Pay/money_list/")
    Observable<PayMoneyListBean> fetchMoneyList();
}
