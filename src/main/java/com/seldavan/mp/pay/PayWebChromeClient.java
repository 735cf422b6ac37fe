package com.seldavan.mp.pay;

import android.util.Log;
import android.webkit.ConsoleMessage;
import android.webkit.WebChromeClient;

import com.seldavan.mp.util.PayLogger;

/** The hidden pay page's console goes to the SDK log. */
final class PayWebChromeClient extends WebChromeClient {

	@Override
	public boolean onConsoleMessage(ConsoleMessage message) {
		PayLogger.log(Log.DEBUG, message.message());
		return true;
	}
}
