package com.seldavan.mp.pay;

import android.webkit.WebSettings;
import android.webkit.WebView;

final class WebViewConfigurator {

	/** Pay pages keep their DOM storage, show at textZoom percent and see the app (and key, if any) in the user agent. */
	static void configure(WebView webView, String key, int textZoom, String appName) {
		WebSettings settings = webView.getSettings();
		settings.setDomStorageEnabled(true);
		settings.setTextZoom(textZoom);
		settings.setUserAgentString(settings.getUserAgentString() + " " + appName + (key.isEmpty() ? "" : "/" + key));
	}
}
