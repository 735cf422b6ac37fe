/*
 * Stand-in for the Alipay SDK's PayTask (no registry serves it). There is no Alipay here, so no
 * payment is ever made: pay and h5Pay answer "6001" (not paid, user left), and no H5 pay URL can be
 * turned into an app order.
 */
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {

    private static final String NOT_PAID = "6001";

    public PayTask(Activity activity) {
    }

    public String pay(String orderInfo, boolean showLoading) {
        return "resultStatus={" + NOT_PAID + "};memo={支付未完成};result={}";
    }

    public String fetchOrderInfoFromH5PayUrl(String url) {
        return "";
    }

    public H5PayResult h5Pay(String orderInfo, boolean showLoading) {
        return new H5PayResult();
    }

    public static class H5PayResult {
        public String getResultCode() {
            return NOT_PAID;
        }
    }
}
