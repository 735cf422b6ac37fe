/*
 * Builds the signed order request and checks the server's signed reply. buildRequest takes the key
 * bytes out of the order JSON, RSA-signs a fixed key=value string, and sends sign, transdata and
 * signtype as parameters. verifyResult checks the reply's signature over nonceStr and payurl. Only
 * after a successful verify does startOrderQuery launch OrderQueryRunnable, which reads signBytes
 * from this object.
 */
package com.seldavan.mp.pay;

import android.util.Base64;
import android.util.Log;

import com.seldavan.mp.PayCallback;
import com.seldavan.mp.util.PayLogger;
import com.seldavan.mp.util.RsaSigner;
import com.seldavan.net.toolbox.JsonObjectRequest;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.SignatureException;
import java.security.spec.InvalidKeySpecException;
import java.util.HashMap;

import org.json.JSONObject;

final class PayRequestBuilder {
	PayActivity activity;
	/**
	 * Base64 key bytes taken from the order's sign field; OrderQueryRunnable also uses them as the
	 * query key string.
	 */
	byte[] signBytes;
	PayCallback callback;
	/**
	 * Set only when a reply signature verifies, and checked by startOrderQuery before any query is
	 * started.
	 */
	private byte[] verifiedBytes = null;

	PayRequestBuilder(PayActivity activity, PayCallback callback) {
		this.activity = activity;
		this.callback = callback;
	}

	final JsonObjectRequest buildRequest(JSONObject orderData) {
		HashMap<String, String> params = new HashMap<>();
		// Removing sign first keeps the key bytes out of transdata, which is built from the
		// remaining order JSON.
		signBytes = (byte[]) orderData.remove("sign");
		try {
			String cporderid = orderData.optString("cporderid");
			String price = orderData.optString("price");
			String merchantID = orderData.optString("merchantID");
			String paytype = orderData.optString("payType");
			String waresname = orderData.optString("waresname");
			String notifyurl = orderData.optString("notifyurl");
			String returnurl = orderData.optString("returnurl");
			// Keys are appended in alphabetical order with raw, unencoded values. The signature
			// covers this exact string, so a change in key order or value encoding changes the
			// signature. Example: cporderid A1 gives
			// appKey=YOUR_APP_KEY&cporderid=A1&merchantID=...
			StringBuilder builder = new StringBuilder("appKey=YOUR_APP_KEY&cporderid=");
			builder.append(cporderid);
			builder.append("&merchantID=");
			builder.append(merchantID);
			builder.append("&notifyurl=");
			builder.append(notifyurl);
			builder.append("&paytype=");
			builder.append(paytype);
			builder.append("&price=");
			builder.append(price);
			builder.append("&returnurl=");
			builder.append(returnurl);
			builder.append("&waresname=");
			builder.append(waresname);
			String data = builder.toString();
			String sign = RsaSigner.sign(data, Base64.decode(signBytes, Base64.DEFAULT));
			params.put("sign", URLEncoder.encode(sign, "UTF-8"));
			params.put("transdata", URLEncoder.encode(orderData.toString(), "UTF-8"));
		} catch (UnsupportedEncodingException | InvalidKeyException | NoSuchAlgorithmException |
				InvalidKeySpecException | SignatureException ex) {
			ex.printStackTrace();
			activity.finish();
			callback.onResult(PayActivity.CODE_SIGN_ERROR, "签名错误");
			// Null tells sendOrderRequest to stop; the sign error has already been reported.
			return null;
		}
		params.put("signtype", "RSA");
		return new JsonObjectRequest(PayActivity.ORDER_URL, activity, activity, params);
	}

	/**
	 * Rebuilds nonceStr=<nonceStr>&payurl=<payurl> from the reply's info object and checks the
	 * reply's sign against it using the decoded key string. Example: nonceStr ab and payurl u give
	 * the text nonceStr=ab&payurl=u. A mismatch or a crypto exception finishes the activity,
	 * reports CODE_SIGN_ERROR and returns null.
	 */
	String verifyResult(JSONObject result, byte[] sign) {
		JSONObject info = result.optJSONObject("info");
		String nonceStr = info.optString("nonceStr");
		String payurl = info.optString("payurl");
		StringBuilder sb = new StringBuilder("nonceStr=");
		sb.append(nonceStr).append("&payurl=").append(payurl);
		try {
			String recSign = result.optString("sign");
			if (!RsaSigner.verify(sb.toString().getBytes(), recSign,
					new String(Base64.decode(sign, Base64.DEFAULT), "UTF-8"))) {
				PayLogger.log(Log.WARN, "平台公钥错误或您可能使用了第三方中端代理服务器!");
				activity.finish();
				callback.onResult(PayActivity.CODE_SIGN_ERROR, "签名错误:平台公钥错误");
				return null;
			}
		} catch (InvalidKeyException | NoSuchAlgorithmException | InvalidKeySpecException
                | SignatureException | UnsupportedEncodingException ex) {
			ex.printStackTrace();
			PayLogger.log(Log.WARN, "平台公钥错误或您可能使用了第三方中端代理服务器!");
			activity.finish();
			callback.onResult(PayActivity.CODE_SIGN_ERROR, "签名错误:平台公钥错误");
			return null;
		}
        verifiedBytes = payurl.getBytes();
		return payurl;
	}

	void startOrderQuery(PayOrder order) {
		if (verifiedBytes != null) {
			new Thread(new OrderQueryRunnable(this, order)).start();
		}
	}
}
