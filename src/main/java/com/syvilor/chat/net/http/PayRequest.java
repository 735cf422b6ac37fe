/*
 * Turns the pay-related Retrofit calls into callback-style methods: fetching the amount list,
 * creating an Alipay order and verifying it after payment. Each method builds an API proxy from
 * RetrofitClient, runs the request on the RxJava io scheduler and delivers the result on the
 * Android main thread. A response counts as success only when it parses to a non-null bean whose
 * status is 1. Anything else reaches onFailure with the server's msg or a fixed no-data message.
 * No state is kept between calls.
 */
package com.syvilor.chat.net.http;

import com.syvilor.chat.bean.AliPayOrderBean;
import com.syvilor.chat.bean.ErrorMessage;
import com.syvilor.chat.bean.PayMoneyListBean;
import com.syvilor.chat.bean.VerifyAliPayOrderBean;
import com.syvilor.chat.net.api.AliPayApi;
import com.syvilor.chat.net.api.PayMoneyListApi;
import com.syvilor.chat.net.client.RetrofitClient;

import java.util.Map;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PayRequest {
    /**
     * 获取支付金额选列表
     */
    public void requestPayMoneyList(final PayMoneyListCallback callback) {
        // The try covers only building the proxy and subscribing; failures of the request itself
        // arrive later through onError, not here.
        try {
            PayMoneyListApi listApi = RetrofitClient.getRetrofit()
                    .create(PayMoneyListApi.class);
            // subscribeOn moves the HTTP call onto the io scheduler so the main thread does not
            // block, and observeOn delivers every Observer callback on the main thread.
            listApi.fetchMoneyList()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<PayMoneyListBean>() {
                        // Left empty because onNext has already handled the single result by the
                        // time onCompleted follows.
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            // Transport, HTTP and parsing failures end up here and are wrapped by
                            // createByReqError; with a null callback they are ignored.
                            if (callback != null)
                                callback.onFailure(ErrorMessage.createByReqError(e));
                        }

                        @Override
                        public void onNext(PayMoneyListBean bean) {
                            handleBean(bean);
                        }

                        private void handleBean(PayMoneyListBean bean) {
                            // Example: a bean with status 1 goes to onSuccess, a bean with status
                            // 0 and msg "x" goes to onFailure built from "x", and a null bean uses
                            // the fixed message below.
                            if (bean != null && bean.getStatus() == 1) {
                                //哈哈是成功了
                                if (callback != null)
                                    callback.onSuccess(bean);
                            } else {
                                //不正常状态
                                if (callback != null) {
                                    // The message is the server's msg when a bean exists;
                                    // otherwise it is a fixed text saying no data was received,
                                    // possibly because the response was empty or could not be
                                    // parsed.
                                    callback.onFailure(ErrorMessage.create(
                                            bean == null ? "没有获取到数据！可能是服务端返回为空，可能是数据解析错误！"
                                                    : bean.getMsg()));
                                }
                            }
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
            // Exceptions thrown while creating the proxy or subscribing land here and are reported
            // through createByNotNetwork.
            callback.onFailure(ErrorMessage.createByNotNetwork(e));
        }
    }

    /**
     * 获取支付宝支付的订单
     */
    public void requestAliPayOrder(Map<String, String> postMap,
                                   final AliPayOrderCallback callback) {
        try {
            AliPayApi aliPayApi = RetrofitClient.getRetrofit()
                    .create(AliPayApi.class);
            // postMap is posted unchanged as the order's form fields; this class adds no fields of
            // its own.
            aliPayApi.createAliPayOrder(postMap)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<AliPayOrderBean>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            if (callback != null)
                                callback.onFailure(ErrorMessage.createByReqError(e));
                        }

                        @Override
                        public void onNext(AliPayOrderBean aliPayOrderBean) {
                            handleBean(aliPayOrderBean);
                        }

                        private void handleBean(AliPayOrderBean aliPayOrderBean) {
                            // The status rule matches the amount list: only status 1 passes the
                            // order bean to onSuccess.
                            if (aliPayOrderBean != null && aliPayOrderBean.getStatus() == 1) {
                                //哈哈是成功了
                                if (callback != null)
                                    callback.onSuccess(aliPayOrderBean);
                            } else {
                                //不正常状态
                                if (callback != null) {
                                    callback.onFailure(ErrorMessage.create(
                                            aliPayOrderBean == null ? "没有获取到数据！可能是服务端返回为空，可能是数据解析错误！"
                                                    : aliPayOrderBean.getMsg()));
                                }
                            }
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
            callback.onFailure(ErrorMessage.createByNotNetwork(e));
        }
    }

    /**
     * 查询订单，看是否支付成功、、、
     */
    public void verifyAliPayOrder(Map<String, String> postMap,
                                  final VerifyAliPayCallback callback) {
        try {
            AliPayApi aliPayApi = RetrofitClient.getRetrofit()
                    .create(AliPayApi.class);
            // The query has the same shape as order creation and differs only in the endpoint and
            // the bean type.
            aliPayApi.queryAliPayOrder(postMap)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<VerifyAliPayOrderBean>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            if (callback != null)
                                callback.onFailure(ErrorMessage.createByReqError(e));
                        }

                        @Override
                        public void onNext(VerifyAliPayOrderBean verifyAliPayOrderBean) {
                            handleBean(verifyAliPayOrderBean);
                        }

                        private void handleBean(VerifyAliPayOrderBean bean) {
                            // Here onSuccess means the server answered status 1 for the queried
                            // order; every other status is delivered as a failure that carries the
                            // server's msg.
                            if (bean != null && bean.getStatus() == 1) {
                                //哈哈是成功了
                                if (callback != null)
                                    callback.onSuccess(bean);
                            } else {
                                //不正常状态
                                if (callback != null) {
                                    callback.onFailure(ErrorMessage.create(
                                            bean == null ? "没有获取到数据！可能是服务端返回为空，可能是数据解析错误！"
                                                    : bean.getMsg()));
                                }
                            }
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
            callback.onFailure(ErrorMessage.createByNotNetwork(e));
        }
    }

    /**
     * 支付宝支付订单回调
     */
    public interface AliPayOrderCallback {
        /**
         * Receives a bean whose status has already been checked to be 1.
         */
        void onSuccess(AliPayOrderBean aliPayOrderBean);

        /**
         * Receives three kinds of failure, built by createByReqError, create or
         * createByNotNetwork.
         */
        void onFailure(ErrorMessage errorMessage);
    }

    /**
     * 支付宝查询订单是否成功
     */
    public interface VerifyAliPayCallback {
        void onSuccess(VerifyAliPayOrderBean verifyAliPayOrderBean);

        void onFailure(ErrorMessage errorMessage);
    }

    /**
     * In all three callbacks, calls made by the Observer run on the main thread, but the onFailure
     * in the catch block runs on the thread that called the request method.
     */
    public interface PayMoneyListCallback {
        void onSuccess(PayMoneyListBean moneyListBean);

        void onFailure(ErrorMessage errorMessage);
    }
}
