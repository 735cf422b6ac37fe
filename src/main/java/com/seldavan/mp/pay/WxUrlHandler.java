package com.seldavan.mp.pay;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.webkit.WebView;

import com.switfpass.pay.MainApplication;
import com.switfpass.pay.activity.PayPlugin;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.seldavan.mp.PayCallback;
import com.seldavan.mp.util.PayLogger;

import org.json.JSONException;
import org.json.JSONObject;

final class WxUrlHandler {
    PayActivity activity;
    PayCallback callback;

    WxUrlHandler(PayActivity activity,PayCallback callback)
    {
        this.activity=activity;
        this.callback=callback;
    }

    /**
     * Returns an empty object instead of throwing, so callers can test optString without a try
     * block.
     */
    private JSONObject parseJson(String json)
    {
        try
        {
            return new JSONObject(json);
        }
        catch (JSONException e) {
            return new JSONObject();
        }
    }

    private void showUpdateDialog(Context context)
    {
        new AlertDialog.Builder(context).setTitle("支付提示").setCancelable(false).setMessage("微信支付仅支持6.0.2 及以上版本，请将微信更新至最新版本").setPositiveButton("确定", new DialogClickListener(this)).show();
    }

    /**
     * Any failure to start an external viewer, such as no app handling the scheme, is treated as
     * an outdated WeChat and shows the update dialog.
     */
    private void openExternal(WebView view, String url)
    {
        try
        {
            Intent intent = new Intent("android.intent.action.VIEW");
            intent.setData(Uri.parse(url));
            view.getContext().startActivity(intent);
            return;
        }
        catch (Exception e)
        {
            showUpdateDialog(view.getContext());
        }
    }


    /**
     * Returns true when the URL was claimed, so the WebView must not load it; each claiming branch
     * returns true even after a failure.
     */
    final boolean handleUrl(WebView view, String url)
    {
        if (url.startsWith("weixin://"))
        {
            activity.progressDialog.dismiss();
            openExternal(view, url);
            return true;
        }
        // optString returns "" rather than null when the key is missing
        if (!parseJson(url).optString("appid").isEmpty())
        {
            // Example: the url {"appid":"x","prepayid":"y"} reaches here with appid x, while a
            // plain http URL parses to an empty object and skips this branch.
            JSONObject json = parseJson(url);
            String appId = json.optString("appid");
            IWXAPI wxApi;
            try
            {
                // Probes for the SDK class at runtime, so a missing SDK is reported through the
                // callback instead of failing later.
                Class.forName("com.tencent.mm.sdk.modelpay.PayReq");
                wxApi = WXAPIFactory.createWXAPI(activity, appId);
            }
            catch (ClassNotFoundException e)
            {
                 PayLogger.log(Log.WARN,e.toString() + ": 您并未集成微信SDK");
                activity.finish();
                callback.onResult(PayActivity.CODE_SYSTEM_BUSY, "调用微信支付失败");
                return true;
            }
            PayReq req = new PayReq();
            req.appId = appId;
            req.partnerId = json.optString("partnerid");
            req.prepayId = json.optString("prepayid");
            req.packageValue = json.optString("package");
            req.nonceStr = json.optString("noncestr");
            req.timeStamp = json.optString("timestamp");
            req.sign = json.optString("sign");
            wxApi.registerApp(appId);
            wxApi.sendReq(req);
            return true;
        }
        // a 32-character string is handed to the SwiftPass plugin
        if (url.length() == 32)
        {
            try {
                com.switfpass.pay.a.c order    = new com.switfpass.pay.a.c();
                order.i(url);
                order.d(MainApplication.j);
                order.n(PayActivity.wxAppId);
                PayPlugin.b(activity, order);

                return true;
            }catch(Exception ex)
            {
                showUpdateDialog(view.getContext());
            }
            return true;
        }
        return false;
    }
}
