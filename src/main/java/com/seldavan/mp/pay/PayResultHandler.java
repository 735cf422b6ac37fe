/*
 * Base class for turning an SDK status string into a payment outcome. dispatchResult posts a
 * StatusRunnable to the activity's UI thread, which uses the activity and callback fields to call
 * onPaySuccess or report a failure.
 */
package com.seldavan.mp.pay;

import android.app.Activity;

import com.seldavan.mp.PayCallback;

abstract class PayResultHandler {

	Activity activity;
	PayCallback callback;

	PayResultHandler(Activity activity, PayCallback callback) {
		this.activity = activity;
		this.callback = callback;
	}

	abstract void onPaySuccess();

	void dispatchResult(String result) {
		activity.runOnUiThread(new StatusRunnable(this, result));
	}

}
