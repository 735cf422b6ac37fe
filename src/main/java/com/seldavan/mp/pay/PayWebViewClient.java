/*
 * Drives the payment page in a WebView that it creates, configures and sets as the activity's
 * content. Each URL, including the first one from loadPayUrl, is offered to H5UrlHandler and then
 * to WxUrlHandler. When the result page finishes loading, its body is pushed through the h5sdk
 * bridge to JsBridge, which ends the activity. A main-frame load error ends it with
 * CODE_NETWORK_ERROR instead.
 */
package com.seldavan.mp.pay;

import android.annotation.SuppressLint;
import android.net.http.SslError;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.seldavan.mp.PayCallback;

final class PayWebViewClient extends WebViewClient {
    private PayActivity activity;
    private PayCallback callback;
    private H5UrlHandler urlHandler;
    private WxUrlHandler wxUrlHandler;
    private WebView webView;

    PayWebViewClient(PayActivity activity,PayCallback callback)
    {
        this.activity=activity;
        this.callback=callback;

        this.urlHandler = new H5UrlHandler(activity, callback);
        this.wxUrlHandler = new WxUrlHandler(activity, callback);

        this.webView = new WebView(activity);
        initWebView();
        activity.setContentView(this.webView);
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    private void initWebView()
    {
        WebSettings settings = this.webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        this.webView.setWebViewClient(this);
        this.webView.setWebChromeClient(new PayWebChromeClient());
        this.webView.setVisibility(View.GONE);
        JsBridge jsBridge = new JsBridge(this.activity,this.callback);

        // The name h5sdk must match the window.h5sdk used in the script that onPageFinished
        // injects.
        this.webView.addJavascriptInterface(jsBridge, "h5sdk");
        WebViewConfigurator.configure(this.webView, "", 80, this.activity.getApplication().getClass().getName());
    }

    void loadPayUrl(String url)
    {
        // Calls the override directly instead of view.loadUrl, so the URL goes only to the two
        // handlers; if neither claims it, the false result is dropped and this method loads
        // nothing itself.
        shouldOverrideUrlLoading(this.webView, url);
    }

    @Override
    public final void onPageFinished(WebView view, String url)
    {
        // on the result page, pass the page body to the JS bridge
        if (url.startsWith("http://api2.paydemo.example/Api/index.php?m=api&c=h5&a=result"))
            view.loadUrl("javascript:window.h5sdk.webJson(document.getElementsByTagName('body')[0].innerHTML);");
        super.onPageFinished(view, url);
    }

    @Override
    public final void onReceivedError(WebView view,WebResourceRequest request, WebResourceError error )
    {
        // Errors for sub-resources such as images or scripts are ignored; only a failed main page
        // ends the payment.
        if (!request.isForMainFrame())
            return;
        this.activity.progressDialog.dismiss();
        this.activity.finish();
        this.callback.onResult(PayActivity.CODE_NETWORK_ERROR, "网络错误！");
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error)
    {
        handler.cancel();
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url)
    {
        // Because of short-circuit evaluation, WxUrlHandler sees the URL only when H5UrlHandler
        // returns false; returning false lets the WebView load the URL itself.
        return (this.urlHandler.handleUrl(view, url)) || (this.wxUrlHandler.handleUrl(view, url));
    }


}
