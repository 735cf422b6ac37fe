/*
 * Hosts one payment. onCreate reads the order from the launching intent, signs it and posts it to
 * ORDER_URL, and the pay URL from a verified reply is passed to the WebView client. Outcomes reach
 * the order's callback from several paths: server error replies, network errors, a 15 second
 * timeout, the back-key cancel dialog, WeChat results arriving through onNewIntent, and order
 * queries started on resume. The reporting paths call finish() before the callback, and finish()
 * closes the progress dialog.
 */
package com.seldavan.mp.pay;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Window;

import com.seldavan.mp.pay.dialog.ConfirmDialog;
import com.seldavan.mp.util.PayLogger;
import com.seldavan.net.DefaultRetryPolicy;
import com.seldavan.net.Request;
import com.seldavan.net.RequestQueue;
import com.seldavan.net.Response;
import com.seldavan.net.VolleyError;
import com.seldavan.net.toolbox.JsonObjectRequest;
import com.seldavan.net.toolbox.NetWorkConnect;
import com.seldavan.net.toolbox.Volley;
import com.tencent.mm.sdk.modelbase.BaseResp;

import org.json.JSONObject;

public final class PayActivity extends Activity implements RequestQueue.RequestFinishedListener, Response.Listener,
		NetWorkConnect {

	/**
	 * Set from the wx_appid extra in onCreate. Because it is static, it holds the value from the
	 * most recently created activity.
	 */
	protected static String wxAppId;
	/*** 20000 ：支付成功	返回：支付成功**/
	protected static final int CODE_SUCCESS = 20000;
	/*** 10009 ：订单信息有误	返回：订单信息有误**/
	protected static final int CODE_ORDER_INVALID = 10009;
	/*** 10012 ：签名错误	返回：签名错误**/
	public static final int CODE_SIGN_ERROR = 10012;
	/*** 10020 ：支付失败	返回：支付失败**/
	protected static final int CODE_PAY_FAILED = 10020;
	public static final int CODE_UNKNOWN = 30100;
	/*** 30101 ：用户取消支付	返回：用户取消支付**/
	protected static final int CODE_USER_CANCEL = 30101;
	/*** 30102 ：网络错误	返回：网络错误**/
	public static final int CODE_NETWORK_ERROR = 30102;
	/*** 30103 ：支付宝调起失败**/
	protected static final int CODE_ALIPAY_LAUNCH_FAILED = 30103;
	protected static final int CODE_UNSPECIFIED = 30104;
	/*** 9999 ：系统繁忙**/
	protected static final int CODE_SYSTEM_BUSY = 9999;

	protected static final String ORDER_URL = "https://api.pay.example:7500/order";

	PayOrder payOrder;
	protected ProgressDialog progressDialog;
	private ConfirmDialog confirmDialog;
	/**
	 * Sign bytes from the intent's sign extra, passed to verifyResult as the Base64 key that
	 * checks the reply's signature.
	 */
	private byte[] sign;
	private PayRequestBuilder requestBuilder;
	private CountDownTimer timeoutTimer;
	private RequestQueue requestQueue;
	private PayWebViewClient paymentLauncher;
	/**
	 * Set by PayTimeoutTimer when it fires, so that onDestroy does not cancel a timer that has
	 * already finished.
	 */
	boolean timedOut = false;
	/**
	 * Cleared when starting the timer throws; after that, the timer is neither started nor
	 * cancelled again.
	 */
	private boolean timerEnabled = true;
	private static final String REQUEST_TAG = "1001";


	/**
	 * The payment continues only if PayOrder validation passed; an invalid order has already
	 * finished the activity and reported. A null request means signing failed and was reported the
	 * same way. The request gets a 50000 ms timeout, one retry and the tag REQUEST_TAG.
	 */
	private void sendOrderRequest() {
		payOrder = new PayOrder(this);
		sign = getIntent().getByteArrayExtra("sign");
		if (payOrder.isValid()) {
			JSONObject jsonOrder = payOrder.toJsonObject();
			paymentLauncher = new PayWebViewClient(this, payOrder.getCallback());
			requestBuilder = new PayRequestBuilder(this, payOrder.getCallback());
			JsonObjectRequest request = requestBuilder.buildRequest(jsonOrder);
			if (request == null)
				return;
			request.setRetryPolicy(new DefaultRetryPolicy(50000, 1, 1));
			request.setTag(REQUEST_TAG);
			requestQueue.add(request);
		}
	}

	final void showCancelConfirm() {
		confirmDialog.show();
	}

	/**
	 * A 20000 resultCode must also pass verifyResult before the pay URL is loaded. Example: a
	 * missing resultCode reads as 10018, which is not 20000, and the second optInt then defaults
	 * to 10020, so CODE_PAY_FAILED is reported with msg or "支付失败".
	 */
	public void handleOrderResponse(String from, JSONObject result) {
		int code = result.optInt("resultCode", 10018);
		if (code == CODE_SUCCESS) {
			String payUrl = requestBuilder.verifyResult(result, sign);
			if (payUrl != null) {
				paymentLauncher.loadPayUrl(payUrl);
			} else {
				finish();
				payOrder.getCallback().onResult(CODE_SYSTEM_BUSY, "系统繁忙!");
			}
		} else {
			finish();
			payOrder.getCallback().onResult(result.optInt("resultCode", CODE_PAY_FAILED),
					result.optString("msg", "支付失败"));
		}
	}

	@Override
	public void finish() {
		// Every exit path goes through here, so the progress dialog is closed whatever ended the
		// payment.
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
		super.finish();
	}

	@Override
	protected final void onCreate(Bundle savedInstanceState) {
		// The queue and progress dialog are created before sendOrderRequest, because its request
		// callbacks use both. The timer is only created here and is started in onResume.
		super.onCreate(savedInstanceState);
		requestQueue = Volley.newRequestQueue(this);
		requestQueue.addRequestFinishedListener(this);
		progressDialog = new ProgressDialog(this, android.R.style.Theme_DeviceDefault_Dialog);
		progressDialog.setMessage("正在加载支付组件中");
		progressDialog.setOnKeyListener(new ProgressKeyListener(this));
		sendOrderRequest();
		wxAppId = getIntent().getStringExtra("wx_appid");
		confirmDialog = new ConfirmDialog(this, new CancelDialogListener(this), "提  示", "您确定要取消支付吗？");
		confirmDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		timeoutTimer = new PayTimeoutTimer(this, 15000L, 1000L);

	}

	@Override
	protected final void onDestroy() {
		super.onDestroy();
		if (!timedOut && timeoutTimer != null && timerEnabled) {
			timeoutTimer.cancel();
		}
		confirmDialog.cancel();
		progressDialog.dismiss();
		confirmDialog = null;
	}

	@Override
	public void onErrorResponse(String from, VolleyError error) {
		PayLogger.log(Log.WARN, error.toString());
		finish();
		payOrder.getCallback().onResult(CODE_NETWORK_ERROR, "网络错误");
	}

	@Override
	public final boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean consumed;
		// Back never closes the activity directly; it opens the cancel confirmation instead.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			showCancelConfirm();
			consumed = true;
		} else {
			consumed = super.onKeyDown(keyCode, event);
		}
		return consumed;
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// The WeChat result arrives in the wxcode extra and defaults to -6, which matches none of
		// the cases and falls to the default branch. ERR_OK does not report success itself; it
		// starts a server order query, which runs only after a verified reply.
		int code = intent.getIntExtra("wxcode", -6);
		finish();
		switch (code) {
		case BaseResp.ErrCode.ERR_OK:
			requestBuilder.startOrderQuery(payOrder);
			break;
		case BaseResp.ErrCode.ERR_COMM:
			payOrder.getCallback().onResult(CODE_PAY_FAILED, "支付失败");
			break;
		case BaseResp.ErrCode.ERR_USER_CANCEL:
			payOrder.getCallback().onResult(CODE_USER_CANCEL, "用户取消支付！");
			break;
		default:
			payOrder.getCallback().onResult(CODE_SYSTEM_BUSY, "请勿输入异常状态");
			break;
		}
	}

	@Override
	protected final void onPause() {
		super.onPause();
		// Pausing, for example while another app is in front, stops the countdown. onResume
		// restarts it from the full 15 seconds, because CountDownTimer.start always begins anew.
		if (timeoutTimer != null && timerEnabled) {
			timeoutTimer.cancel();
		}
	}

	@Override
	public void onReply(String from, Object data) {
		handleOrderResponse(from, (JSONObject) data);
	}

	@Override
	public void onRequestFinished(Request request) {
		progressDialog.dismiss();
	}

	@Override
	public void onResponse(String url) {
		if (!isFinishing()) {
			progressDialog.show();
		}
	}

	@Override
	protected final void onResume() {
		super.onResume();
		if (timeoutTimer != null && timerEnabled) {
			try {
				timeoutTimer.start();
			} catch (Exception ex) {
				timerEnabled = false;
			}
		}
		// Each resume starts an order query, but startOrderQuery does nothing until a server reply
		// has been verified.
		requestBuilder.startOrderQuery(payOrder);
	}

}
