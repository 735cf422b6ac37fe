/*
 * Hands the verified info to the Alipay SDK and turns its answer into a result code.
 */
package com.seldavan.xxbeisdk.pay;

import com.alipay.sdk.app.PayTask;
import com.seldavan.xxbeisdk.XxBeiResult;

/** Alipay (payType 10012): info is the order string for PayTask, whose resultStatus is the answer. */
final class AltChannelPayHandler extends PayHandler {

    AltChannelPayHandler(PayActivity activity, XxBeiResult result) {
        super(activity, result);
    }

    @Override
    void pay(final String info) {
        // PayTask.pay blocks until Alipay finishes, so it runs on a new thread and the outcome
        // returns through runOnUiThread.
        new Thread(() -> {
            final String answer = new PayTask(activity).pay(info, true);
            activity.runOnUiThread(() -> {
                activity.finish();
                // 9000 means paid and 6001 means the user backed out; any other answer counts as
                // failed. finish runs before the listener hears the result.
                if (answer.contains("resultStatus={9000}")) {
                    result.payResult(PayActivity.RESULT_SUCCESS, "支付成功");
                } else if (answer.contains("resultStatus={6001}")) {
                    result.payResult(PayActivity.RESULT_USER_CANCELLED, "用户取消支付！");
                } else {
                    result.payResult(PayActivity.RESULT_PAY_FAILED, "支付失败");
                }
            });
        }).start();
    }
}
