package com.seldavan.xxbeisdk.pay;

import android.app.Activity;
import android.util.Log;

import com.seldavan.xxbeisdk.XxBeiOrder;
import com.seldavan.xxbeisdk.XxBeiResult;
import com.seldavan.mp.util.PayLogger;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/** The order the pay screen was opened with (extra "order") and who hears the result. */
final class PayParams {

    private static final String[] KEYS = {"cporderid", "waresname", "price", "payType", "partnerId", "appId", "notifyurl"};
    /** Set by whoever opens the pay screen; unset, results only go to the log. */
    static XxBeiResult resultListener = (code, info) -> PayLogger.log(Log.INFO, code + " " + info);
    private final Activity activity;
    final XxBeiOrder order;

    PayParams(Activity activity) {
        this.activity = activity;
        this.order = activity.getIntent().getParcelableExtra("order");
    }

    boolean isValid() {
        if (order != null && order.getEncodedPrivateKey() != null) {
            return true;
        }
        activity.finish();
        resultListener.payResult(PayActivity.RESULT_PARAM_ERROR, "订单信息有误！");
        return false;
    }

    JSONObject getOrderJson() {
        JSONObject json = new JSONObject();
        List<?> values = order.getValues();
        try {
            for (int i = 0; i < KEYS.length; i++) {
                json.put(KEYS[i], values.get(i));
            }
        } catch (JSONException ignored) {
        }
        return json;
    }

    XxBeiResult getResultListener() {
        return resultListener;
    }
}
