/*
 * Wraps the OrderInfo parcelable from the intent's order extra and validates it during
 * construction. A failure finishes the activity, reports through the order's callback, and leaves
 * isValid() false. toJsonObject then maps the order's list fields by position into the request
 * JSON that PayRequestBuilder signs, adding RETURN_URL and the sign payload.
 */
package com.seldavan.mp.pay;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.seldavan.mp.OrderInfo;
import com.seldavan.mp.PayCallback;
import com.seldavan.mp.util.PayLogger;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

final class PayOrder {

	private boolean valid = true;
	/**
	 * Sent to the server as returnurl; H5UrlHandler treats any navigation that starts with it as
	 * the end of an H5 payment.
	 */
	final static String RETURN_URL = "http://api.pay.example/Api/index.php?m=api&c=h5&a=result";

	private final Activity activity;
	private final OrderInfo orderData;
	private final PayCallback callback;

	/**
	 * Fields are checked by list position: index 0 is the order id, index 2 must parse to a float
	 * above 0, and any blank field fails except the last, which is set to an empty string. A null
	 * payload fails with CODE_SIGN_ERROR instead.
	 */
	PayOrder(Activity activity) {
		this.activity = activity;
		this.orderData = activity.getIntent().getParcelableExtra("order");
		this.callback = orderData.getCallback();
		if (orderData.getPayload() != null) {
			ArrayList<String> args = orderData.toList();
			for (int i = 0; i < args.size(); i++) {
				String value = args.get(i);
				// matches() requires the whole string to fit the pattern, so "A-1" fails on the
				// hyphen, while "A_1.b" passes.
				if (i == 0 && !value.matches("[a-z0-9A-Z_.]+$")) {
					PayLogger.log(Log.WARN, "订单号中包含其他非正常字符");
					valid = false;
					activity.finish();
					getCallback().onResult(PayActivity.CODE_ORDER_INVALID, "订单信息有误！");
					return;
				} else if (2 == i && Float.parseFloat(value) <= 0) {
					PayLogger.log(Log.WARN, "金额不能小于0！");
					valid = false;
					activity.finish();
					getCallback().onResult(PayActivity.CODE_ORDER_INVALID, "订单信息有误！");
					return;
				} else {
					if (TextUtils.isEmpty(value) || value.trim().isEmpty()) {
						if (i == args.size() - 1) {
							args.set(args.size() - 1, "");
						} else {
							PayLogger.log(Log.WARN, "订单信息有误！");
							valid = false;
							activity.finish();
							getCallback().onResult(PayActivity.CODE_ORDER_INVALID, "订单信息有误！");
							return;
						}
					}
				}
			}
		} else {
			valid = false;
			activity.finish();
			getCallback().onResult(PayActivity.CODE_SIGN_ERROR, "签名为空");
		}
	}

	/**
	 * Positions used: 0 cporderid, 1 waresname, 2 price, 3 payType, 4 merchantID, 5 notifyurl. On
	 * a JSONException it still returns the partly filled object after finishing and reporting.
	 */
	final JSONObject toJsonObject() {
		JSONObject requestParams = new JSONObject();
		ArrayList<String> params = orderData.toList();
		try {
			requestParams.put("merchantID", params.get(4));
			requestParams.put("waresname", params.get(1));
			requestParams.put("cporderid", params.get(0));
			requestParams.put("price", params.get(2));
			requestParams.put("returnurl", RETURN_URL);
			requestParams.put("payType", params.get(3));
			requestParams.put("sign", orderData.getPayload());
			requestParams.put("notifyurl", params.get(5));
		}catch (JSONException ex) {
			PayLogger.log(Log.WARN, "订单信息有误！");
			activity.finish();
			getCallback().onResult(PayActivity.CODE_ORDER_INVALID, "订单信息有误！");
		}
		return requestParams;
	}

	final boolean isValid() {
		return this.valid;
	}

	protected final PayCallback getCallback() {
		return this.callback;
	}


}
