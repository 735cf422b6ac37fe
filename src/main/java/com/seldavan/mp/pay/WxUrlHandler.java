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
import com.seldavan.mp.log.PayLogger;

import org.json.JSONException;
import org.json.JSONObject;

final class WxUrlHandler {
    PayActivity activity;
    PayCallback callback;

    WxUrlHandler(PayActivity paramPayActivity,PayCallback paramPayCallback)
    {
        this.activity=paramPayActivity;
        this.callback=paramPayCallback;
    }

    private JSONObject parseJson(String paramString)
    {
        try
        {
            JSONObject oj=new JSONObject(paramString);
            return oj;
        }
        catch (JSONException localJSONException) {
            return new JSONObject();
        }
    }

    private void showUpdateDialog(Context paramContext)
    {
        new AlertDialog.Builder(paramContext).setTitle("支付提示").setCancelable(false).setMessage("微信支付仅支持6.0.2 及以上版本，请将微信更新至最新版本").setPositiveButton("确定", new DialogClickListener(this)).show();
    }

    private void openExternal(WebView paramWebView, String paramString)
    {
        try
        {
            Intent localIntent = new Intent("android.intent.action.VIEW");
            localIntent.setData(Uri.parse(paramString));
            paramWebView.getContext().startActivity(localIntent);
            return;
        }
        catch (Exception localException)
        {
            showUpdateDialog(paramWebView.getContext());
        }
    }


    final boolean handleUrl(WebView paramWebView, String paramString)
    {
        boolean bool=true;
        if (paramString.startsWith("weixin://"))
        {
            activity.progressDialog.dismiss();
            openExternal(paramWebView, paramString);
            return bool;
        }
        // optString returns "" rather than null when the key is missing
        if (!parseJson(paramString).optString("appid").isEmpty())
        {
            JSONObject localJSONObject = parseJson(paramString);
            String str1 = localJSONObject.optString("appid");
            IWXAPI localIWXAPI;
            try
            {
                Class.forName("com.tencent.mm.sdk.modelpay.PayReq");
                localIWXAPI = WXAPIFactory.createWXAPI(activity, str1);
            }
            catch (ClassNotFoundException localClassNotFoundException)
            {
                 PayLogger.log(Log.WARN,localClassNotFoundException.toString() + ": 您并未集成微信SDK");
                activity.finish();
                callback.onResult(PayActivity.CODE_SYSTEM_BUSY, "调用微信支付失败");
                return bool;
            }
            PayReq localPayReq = new PayReq();
            localPayReq.appId = str1;
            localPayReq.partnerId = localJSONObject.optString("partnerid");
            localPayReq.prepayId = localJSONObject.optString("prepayid");
            localPayReq.packageValue = localJSONObject.optString("package");
            localPayReq.nonceStr = localJSONObject.optString("noncestr");
            localPayReq.timeStamp = localJSONObject.optString("timestamp");
            localPayReq.sign = localJSONObject.optString("sign");
            localIWXAPI.registerApp(str1);
            localIWXAPI.sendReq(localPayReq);
            return bool;
        }
        // a 32-character string is handed to the SwiftPass plugin
        if (paramString.length() == 32)
        {
            try {
                com.switfpass.pay.a.c order    = new com.switfpass.pay.a.c();
                order.i(paramString);
                order.d(MainApplication.j);
                order.n(PayActivity.wxAppId);
                PayPlugin.b(activity, order);

                return bool;
            }catch(Exception ex)
            {
                showUpdateDialog(paramWebView.getContext());
            }
            return bool;
        }
        return bool ^ bool;
    }
}
