/*
 * Runs the Alipay SDK's h5Pay call off the UI thread. It then passes the returned result code to a
 * PaySuccessHandler, which posts it back to the UI thread for dispatch.
 */
package com.seldavan.mp.pay;

import com.alipay.sdk.app.PayTask;

class H5PayThread extends Thread {

	final H5UrlHandler handler;
	final PayTask payTask;
	final String url;

	H5PayThread(H5UrlHandler handler, PayTask payTask, String url) {
		this.handler = handler;
		this.payTask = payTask;
		this.url = url;
	}

	@Override
	public void run() {
		String status = payTask.h5Pay(url, true).getResultCode();
		new PaySuccessHandler(this, handler.activity, handler.callback).dispatchResult(status);
	}

}
