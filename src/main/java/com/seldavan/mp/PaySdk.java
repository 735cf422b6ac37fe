package com.seldavan.mp;

import com.seldavan.mp.pay.PayActivity;
import com.seldavan.mp.util.RsaSigner;
import com.seldavan.net.RequestQueue;
import com.seldavan.net.VolleyError;
import com.seldavan.net.toolbox.JsonObjectRequest;
import com.seldavan.net.toolbox.NetWorkConnect;

import java.security.GeneralSecurityException;
import java.util.HashMap;

import org.json.JSONObject;

public final class PaySdk {

    static final String QUERY_URL = "https://api.pay.example:7500/query";

    /**
     * Asks the pay platform about an order, signed with the merchant's private key (Base64 PKCS#8).
     * The callback hears, on the main thread, the answer's resultCode with the whole answer (its
     * "result" is 0 while unpaid), 10006 when the query can't be signed, or 30102 on a network error.
     */
    public static void queryOrder(String cporderid, String key, final PayCallback callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put("cporderid", cporderid);
        params.put("signtype", "RSA");
        try {
            params.put("sign", RsaSigner.sign("cporderid=" + cporderid, key.getBytes()));
        } catch (GeneralSecurityException e) {
            callback.onResult(10006, "签名错误");
            return;
        }
        JsonObjectRequest request = new JsonObjectRequest(QUERY_URL, null, new NetWorkConnect<JSONObject>() {
            @Override
            public void onReply(String tag, JSONObject reply) {
                callback.onResult(reply.optInt("resultCode", 10020), reply.toString());
            }

            @Override
            public void onErrorResponse(String tag, VolleyError error) {
                callback.onResult(PayActivity.CODE_NETWORK_ERROR, "网络错误");
            }
        }, params);
        request.setTag("query");
        new RequestQueue().add(request);
    }
}
