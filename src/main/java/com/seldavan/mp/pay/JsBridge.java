/*
 * Receives the result page's body text from page JavaScript and parses it as JSON. It then
 * finishes the activity and passes the code and info fields to the callback; text that is not JSON
 * is only logged.
 */
package com.seldavan.mp.pay;

import android.app.Activity;
import android.util.Log;
import android.webkit.JavascriptInterface;

import com.seldavan.mp.PayCallback;
import com.seldavan.mp.util.PayLogger;

import org.json.JSONException;
import org.json.JSONObject;

final class JsBridge {
    private Activity activity;
    private PayCallback callback;

    JsBridge(Activity activity,PayCallback callback)
    {
        this.activity=activity;
        this.callback=callback;
    }

    // called by name from the result page as window.h5sdk.webJson(...)
    @JavascriptInterface
    public final void webJson(String param)
    {
        try {
            // On a parse failure nothing below runs, so the activity stays open and the callback
            // is not called.
            JSONObject json= new JSONObject(param);

            this.activity.finish();
            this.callback.onResult(json.optInt("code"), json.optString("info", ""));
            return;
        }catch (JSONException ex)
        {
            PayLogger.log(Log.INFO,"没有错误码返回");
        }
    }
}
