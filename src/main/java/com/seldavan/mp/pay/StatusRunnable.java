/*
 * Runs on the UI thread and maps an SDK result code string to an outcome. 9000 calls onPaySuccess,
 * 6001 reports a cancel, 6002 a network error, and any other value a payment failure. Each
 * non-success branch finishes the activity before calling back.
 */
package com.seldavan.mp.pay;

class StatusRunnable implements Runnable {

	final PayResultHandler owner;
	final String status;

	StatusRunnable(PayResultHandler owner, String status) {
		this.owner = owner;
		this.status = status;
	}

	@Override
	public void run() {
		// The position of the default label does not matter: 6001 and 6002 still match their own
		// cases.
		switch (status) {
			case "9000":
				owner.onPaySuccess();
				break;
			default:
				owner.activity.finish();
				owner.callback.onResult(PayActivity.CODE_PAY_FAILED, "支付失败！");
				break;
			case "6001":
				owner.activity.finish();
				owner.callback.onResult(PayActivity.CODE_USER_CANCEL, "用户取消支付！");
				break;
			case "6002":
				owner.activity.finish();
				owner.callback.onResult(PayActivity.CODE_NETWORK_ERROR, "网络错误！");
				break;
		}
	}

}
