/*
 * Drives a payment's exchange with the platform for the pay screen, with one subclass per channel.
 * The activity sends the first-step request built from the order. It then passes the platform's
 * reply to createSecondStepRequest, which checks the reply and signs the order, and passes the
 * second reply to handlePayResponse, which checks it and calls pay. Each failure here closes the
 * activity and reports to the result listener.
 */
package com.seldavan.xxbeisdk.pay;

import android.util.Base64;
import android.util.Log;

import com.seldavan.mp.util.RsaSigner;
import com.seldavan.net.toolbox.JsonObjectRequest;
import com.seldavan.xxbeisdk.XxBeiResult;
import com.seldavan.mp.util.PayLogger;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONObject;

/**
 * The two steps of a payment: the platform checks the order's channel, then takes the order signed
 * with the merchant's key. Each platform answer is used only when its sign checks out against the
 * platform key (extra "sign"); its info then goes to the channel's pay().
 */
abstract class PayHandler {

    final PayActivity activity;
    final XxBeiResult result;

    PayHandler(PayActivity activity, XxBeiResult result) {
        this.activity = activity;
        this.result = result;
    }

    abstract void pay(String info);

    JsonObjectRequest createFirstStepRequest(JSONObject order) {
        // The activity serves as both the listener and the network callback of each request.
        return new JsonObjectRequest(PayActivity.CHECK_CHANNEL_URL, activity, activity, params(order));
    }

    /**
     * Returns null when the reply fails its check or signing fails; in both cases the pay screen
     * is already closed and the listener told.
     */
    JsonObjectRequest createSecondStepRequest(JSONObject response, byte[] sign, int payType) {
        if (!verified(response, sign)) {
            return null;
        }
        Map<String, String> params = params(activity.payParams.getOrderJson());
        params.put("payType", String.valueOf(payType));
        params.put("channel", response.optString("info"));
        // Example: {appId=A, cporderid=1, payType=10001} becomes
        // "appId=A&cporderid=1&payType=10001". The TreeMap keeps keys sorted, values stay
        // unencoded, and sign and signtype are added only after this text is built.
        StringBuilder data = new StringBuilder();
        for (Map.Entry<String, String> param : params.entrySet()) {
            data.append(data.length() == 0 ? "" : "&").append(param.getKey()).append('=').append(param.getValue());
        }
        try {
            // The stored key is Base64-decoded once here; RsaSigner then decodes the resulting key
            // text again.
            params.put("sign", RsaSigner.sign(data.toString(),
                    Base64.decode(activity.payParams.order.getEncodedPrivateKey(), Base64.DEFAULT)));
        } catch (GeneralSecurityException e) {
            activity.finish();
            result.payResult(PayActivity.RESULT_ORDER_FAILED, "签名错误");
            return null;
        }
        params.put("signtype", "RSA");
        return new JsonObjectRequest(PayActivity.ORDER_URL, activity, activity, params);
    }

    void handlePayResponse(JSONObject response, byte[] sign) {
        if (verified(response, sign)) {
            pay(response.optString("info"));
        }
    }

    /** Nothing to do on return: WeChat's answer comes through onNewIntent, Alipay's from its task. */
    void resume(PayParams params) {
    }

    private boolean verified(JSONObject response, byte[] sign) {
        try {
            // The signed data is the UTF-8 bytes of info and the signature is the reply's own
            // sign. The public key is the extra's bytes decoded from Base64 into key text. Bad
            // Base64 or a bad key lands in the catch and counts as a failed check.
            if (RsaSigner.verify(response.optString("info").getBytes(StandardCharsets.UTF_8), response.optString("sign"),
                    new String(Base64.decode(sign, Base64.DEFAULT), StandardCharsets.UTF_8))) {
                return true;
            }
        } catch (GeneralSecurityException | RuntimeException ignored) {
        }
        PayLogger.log(Log.WARN, "平台公钥错误或您可能使用了第三方中端代理服务器!");
        activity.finish();
        result.payResult(10012, "签名错误:平台公钥错误");
        return false;
    }

    private static Map<String, String> params(JSONObject json) {
        // A TreeMap sorts the keys, which fixes the order of the signed text; every value becomes
        // a string through optString.
        Map<String, String> params = new TreeMap<>();
        for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
            String key = keys.next();
            params.put(key, json.optString(key));
        }
        return params;
    }
}
