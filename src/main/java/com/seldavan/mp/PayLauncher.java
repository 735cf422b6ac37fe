/*
 * Opens the pay screen for a merchant order, after routing its outcome to the app's listener
 * through OrderInfo's static callback.
 */
package com.seldavan.mp;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;

import com.seldavan.mp.pay.PayActivity;

public final class PayLauncher {

    /** Opens the pay screen for the order; result hears the outcome once, on the main thread. */
    public static void startPay(Activity activity, MerchantOrder order, final PayResultListener result) {
        final Handler main = new Handler(Looper.getMainLooper());
        OrderInfo.callback = new PayCallback() {
            // Set on the first report, so later ones are dropped; synchronized keeps two threads
            // from both passing the check.
            private boolean reported;

            @Override
            public synchronized void onResult(final int code, final String msg) {
                if (!reported) {
                    reported = true;
                    main.post(() -> result.onPayResult(code, msg));
                }
            }
        };
        // Copied from XxBeiSdk.appId, so init must run first or the order goes out with an empty
        // id.
        order.merchantID = XxBeiSdk.appId;
        Intent intent = new Intent(activity, PayActivity.class);
        intent.putExtra("order", order);
        intent.putExtra("sign", Base64.encode(XxBeiSdk.platformKey.getBytes(), Base64.DEFAULT));
        intent.putExtra("wx_appid", XxBeiSdk.appId);
        activity.startActivity(intent);
    }
}
