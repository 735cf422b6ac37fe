/*
 * Runs on a worker thread. It waits three seconds, decodes the builder's Base64 sign bytes into a
 * UTF-8 key string, and queries the order by its cporderid, with OrderQueryCallback handling the
 * reply.
 */
package com.seldavan.mp.pay;

import android.util.Base64;

import com.seldavan.mp.PaySdk;

import java.io.UnsupportedEncodingException;

class OrderQueryRunnable implements Runnable {

	final PayRequestBuilder builder;
	private PayOrder order;

	OrderQueryRunnable(PayRequestBuilder builder, PayOrder order) {
		this.builder = builder;
		this.order = order;
	}

	@Override
	public void run() {
		try {
			// An interrupt only cuts this wait short; the query still runs afterwards.
			Thread.sleep(3000L);
		} catch (InterruptedException ex) {
			ex.printStackTrace();
		}
		try {
            String backsign =  new String(Base64.decode(builder.signBytes, Base64.DEFAULT), "UTF-8");
			PaySdk.queryOrder(order.toJsonObject().optString("cporderid"),backsign,
                    new OrderQueryCallback(this));
		} catch (UnsupportedEncodingException ex) {
			builder.activity.finish();
			builder.callback.onResult(PayActivity.CODE_USER_CANCEL, "用户取消支付");
		}
	}

}
