/*
 * Maps the reply of the server order query to the final payment outcome. Every branch finishes the
 * activity first, then reports a sign error, success or user cancel through the callback held by
 * the query's builder.
 */
package com.seldavan.mp.pay;

import android.util.Log;

import com.seldavan.mp.PayCallback;
import com.seldavan.mp.util.PayLogger;

import org.json.JSONException;
import org.json.JSONObject;

class OrderQueryCallback implements PayCallback {

	final OrderQueryRunnable queryHandler;

	OrderQueryCallback(OrderQueryRunnable queryHandler) {
		this.queryHandler = queryHandler;
	}

	@Override
	public void onResult(int code, String message) {
		// Code 10006 is reported as CODE_SIGN_ERROR. Any other non-success code, or a message that
		// is not JSON, is treated as a cancel.
		if (code == 10006) {
			queryHandler.builder.activity.finish();
			queryHandler.builder.callback.onResult(PayActivity.CODE_SIGN_ERROR, "签名错误");
		} else if (code != PayActivity.CODE_SUCCESS) {
			PayLogger.log(Log.INFO, "查不到订单数据，默认为取消支付");
			queryHandler.builder.activity.finish();
			queryHandler.builder.callback.onResult(PayActivity.CODE_USER_CANCEL, "用户取消支付");
		} else {
			try {
				JSONObject obj = new JSONObject(message);
				// optInt returns 0 when result is missing, so a missing result also counts as a
				// cancel. Example: {"result":1} reports CODE_SUCCESS, while {} reports
				// CODE_USER_CANCEL.
				int result = obj.optInt("result");
				if (result == 0) {
					queryHandler.builder.activity.finish();
					queryHandler.builder.callback.onResult(PayActivity.CODE_USER_CANCEL, "用户取消支付");
				} else {
					queryHandler.builder.activity.finish();
					queryHandler.builder.callback.onResult(PayActivity.CODE_SUCCESS, "支付成功！");
				}
			} catch (JSONException ex) {
				PayLogger.log(Log.INFO, "查不到订单数据，默认为取消支付");
				queryHandler.builder.activity.finish();
				queryHandler.builder.callback.onResult(PayActivity.CODE_USER_CANCEL, "用户取消支付");
			}
		}
	}

}
