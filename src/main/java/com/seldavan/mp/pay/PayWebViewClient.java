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

    PayWebViewClient(PayActivity paramPayActivity,PayCallback paramPayCallback)
    {
        this.activity=paramPayActivity;
        this.callback=paramPayCallback;

        this.urlHandler = new H5UrlHandler(paramPayActivity, paramPayCallback);
        this.wxUrlHandler = new WxUrlHandler(paramPayActivity, paramPayCallback);

        this.webView = new WebView(paramPayActivity);
        initWebView();
        paramPayActivity.setContentView(this.webView);
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    private void initWebView()
    {
        WebSettings localWebSettings = this.webView.getSettings();
        localWebSettings.setJavaScriptEnabled(true);
        localWebSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        this.webView.setWebViewClient(this);
        this.webView.setWebChromeClient(new PayWebChromeClient());
        this.webView.setVisibility(View.GONE);
        JsBridge jsBridge = new JsBridge(this.activity,this.callback);

        this.webView.addJavascriptInterface(jsBridge, "h5sdk");
        WebViewConfigurator.configure(this.webView, "", 80, this.activity.getApplication().getClass().getName());
    }

    void loadPayUrl(String paramString)
    {
        shouldOverrideUrlLoading(this.webView, paramString);
    }

    @Override
    public final void onPageFinished(WebView paramWebView, String paramString)
    {
        // on the result page, pass the page body to the JS bridge
        if (paramString.startsWith("http://api2.paydemo.example/Api/index.php?m=api&c=h5&a=result"))
            paramWebView.loadUrl("javascript:window.h5sdk.webJson(document.getElementsByTagName('body')[0].innerHTML);");
        super.onPageFinished(paramWebView, paramString);
    }

    @Override
    public final void onReceivedError(WebView paramWebView,WebResourceRequest paramWebResourceRequest, WebResourceError paramWebResourceError )
    {
        if (!paramWebResourceRequest.isForMainFrame())
            return;
        this.activity.progressDialog.dismiss();
        this.activity.finish();
        this.callback.onResult(PayActivity.CODE_NETWORK_ERROR, "网络错误！");
    }

    @Override
    public void onReceivedSslError(WebView paramWebView, SslErrorHandler paramSslErrorHandler, SslError paramSslError)
    {
        paramSslErrorHandler.cancel();
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView paramWebView, String paramString)
    {
        return (this.urlHandler.handleUrl(paramWebView, paramString)) || (this.wxUrlHandler.handleUrl(paramWebView, paramString));
    }


}
