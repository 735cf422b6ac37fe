/*
 * Decides what the payment WebView does with each URL it reaches. The return URL starts a server
 * order query, and the Alipay gateway URL becomes an SDK H5 payment on a worker thread. Other web
 * URLs load in the view, while app-scheme, intent and tel links go to other apps. A failure to get
 * order info, or an exception while launching an app, finishes PayActivity and reports an error
 * code through the callback. The activity's progress dialog is shown while alipay.com pages load
 * and dismissed before control leaves for a return query or another app.
 */
package com.seldavan.mp.pay;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.WebView;

import com.alipay.sdk.app.PayTask;
import com.seldavan.mp.PayCallback;

import java.util.HashMap;

final class H5UrlHandler {
	/**
	 * Extra request headers, sent only when loading alipay.com pages; it holds payType=Android.
	 */
	private HashMap headers;
	PayActivity activity;
	PayCallback callback;

	H5UrlHandler(PayActivity activity, PayCallback callback) {
		this.activity = activity;
		this.callback = callback;
		this.headers = new HashMap();
		headers.put("payType", "Android");
	}

	/**
	 * Opens an alipay-scheme URL with a VIEW intent. If startActivity throws, for example because
	 * no installed app handles the scheme, the payment ends with CODE_ALIPAY_LAUNCH_FAILED.
	 */
	private synchronized void launchAlipayScheme(Context context, String url) {
		try {
			Intent schemeLauncher = new Intent("android.intent.action.VIEW");
			schemeLauncher.setData(Uri.parse(url));
			context.startActivity(schemeLauncher);
		} catch (Exception ex) {
			activity.finish();
			callback.onResult(PayActivity.CODE_ALIPAY_LAUNCH_FAILED, "支付宝调起失败，该通道暂无法通过H5进行支付");
		}
	}

	/**
	 * Extracts order info from a gateway URL on the calling thread. Only a non-empty result is
	 * paid, on a new H5PayThread that reuses the same PayTask.
	 */
	private void fetchH5Order(String orderUrl) {
		PayTask client = new PayTask(activity);
		String orderInfo = client.fetchOrderInfoFromH5PayUrl(orderUrl);
		if (!TextUtils.isEmpty(orderInfo)) {
			new H5PayThread(this, client, orderInfo).start();
		} else {
			activity.finish();
			callback.onResult(PayActivity.CODE_PAY_FAILED, "支付失败！意外订单错误");
		}
	}

	/**
	 * Creates a fresh PayRequestBuilder just to carry the order's sign bytes. signBytes must be
	 * set before the thread starts, because OrderQueryRunnable decodes it after its delay.
	 */
	private void queryOrderResult() {
		PayRequestBuilder query = new PayRequestBuilder(activity, callback);
		query.signBytes = (byte[]) activity.payOrder.toJsonObject().opt("sign");
		new Thread(new OrderQueryRunnable(query, activity.payOrder)).start();
	}

	/**
	 * Parses an intent: URI, requires the browsable category, and clears any component or selector
	 * named in the URL. Resolution then depends on the intent's action, data and categories only.
	 */
	private synchronized void openIntentUrl(Context context, String url) {
		try {
			Intent intentLauncher = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
			intentLauncher.addCategory(Intent.CATEGORY_BROWSABLE);
			intentLauncher.setComponent(null);
			intentLauncher.setSelector(null);
			context.startActivity(intentLauncher);
		} catch (Exception ex) {
			activity.finish();
			callback.onResult(PayActivity.CODE_ALIPAY_LAUNCH_FAILED, "支付宝调起失败，该通道暂无法通过H5进行支付");
		}
	}

	final boolean handleUrl(WebView view, String url) {
		if (url.startsWith(PayOrder.RETURN_URL)) {
			activity.progressDialog.dismiss();
			queryOrderResult();
			return true;
		} else if (url.startsWith("http:") || url.startsWith("https")) {
			if (url.startsWith("https://wappaygw.alipay.com/service/rest.htm")) {
				fetchH5Order(url);
			} else if (url.startsWith("https://ds.alipay.com/")) {
				return handleUrl(view, Uri.parse(url).getQueryParameter("scheme"));
			} else if (!url.contains("alipay.com")) {
				view.loadUrl(url);
			} else {
				activity.progressDialog.show();
				view.loadUrl(url, headers);
			}
			return true;
		} else {
			if (url.startsWith("alipay")) {
				activity.progressDialog.dismiss();
				launchAlipayScheme(view.getContext(), url);
			} else if (url.startsWith("intent:")) {
				activity.progressDialog.dismiss();
				openIntentUrl(view.getContext(), url);
			} else {
				if (url.startsWith("tel:")) {
					activity.progressDialog.dismiss();
					Uri uri = Uri.parse(url);
					Intent intent = new Intent("android.intent.action.VIEW", uri);
					view.getContext().startActivity(intent);
					return true;
				}
				return false;
			}
			return true;
		}
	}

}
