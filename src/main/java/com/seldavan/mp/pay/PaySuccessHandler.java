/*
 * Success hook for H5 payments. It reaches the activity and callback through the thread's
 * H5UrlHandler, the same objects H5PayThread passed to the constructor, then finishes the activity
 * and reports CODE_SUCCESS.
 */
package com.seldavan.mp.pay;

import android.app.Activity;

import com.seldavan.mp.PayCallback;

class PaySuccessHandler extends PayResultHandler {

	final H5PayThread thread;

	PaySuccessHandler(H5PayThread thread, Activity activity, PayCallback callback) {
		super(activity, callback);
		this.thread = thread;
	}

	@Override
	void onPaySuccess() {
		thread.handler.activity.finish();
		thread.handler.callback.onResult(PayActivity.CODE_SUCCESS, "支付成功");
	}

}
