/*
 * Closes the PayActivity when the countdown runs out and reports the timeout to the payment's
 * result listener as a network error. Ticks do nothing, so only the end of the countdown has an
 * effect.
 */
package com.seldavan.xxbeisdk.pay;

import android.os.CountDownTimer;
import android.util.Log;

import com.seldavan.mp.util.PayLogger;

class PayTimeoutTimer extends CountDownTimer {

    final PayActivity activity;

    PayTimeoutTimer(PayActivity activity, long millis, long interval) {
        super(millis, interval);
        this.activity = activity;
    }

    @Override
    public void onFinish() {
        // The flag is set before finish() so it is already true while the activity is closing.
        activity.timerStopped = true;
        activity.finish();
        PayLogger.log(Log.DEBUG, "超时自动关闭，可能是网络原因");
        activity.payParams.getResultListener().payResult(PayActivity.RESULT_NETWORK_ERROR, "超时。");
    }

    @Override
    public void onTick(long millisUntilFinished) {
    }
}
