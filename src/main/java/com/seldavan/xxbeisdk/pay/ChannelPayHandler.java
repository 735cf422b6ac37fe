/*
 * Turns the platform's verified info into a WeChat pay request and hands it to the WeChat app.
 */
package com.seldavan.xxbeisdk.pay;

import com.seldavan.xxbeisdk.XxBeiResult;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.json.JSONObject;

/** WeChat (payType 10001): info holds WeChat's pay fields; the answer comes back through XxBeiWXActivity. */
final class ChannelPayHandler extends PayHandler {

    ChannelPayHandler(PayActivity activity, XxBeiResult result) {
        super(activity, result);
    }

    @Override
    void pay(String info) {
        JSONObject fields;
        try {
            fields = new JSONObject(info);
        } catch (Exception e) {
            // If info does not parse, an empty object is used, so every field below becomes "" and
            // the request is still sent.
            fields = new JSONObject();
        }
        PayReq req = new PayReq();
        req.appId = fields.optString("appid");
        req.partnerId = fields.optString("partnerid");
        req.prepayId = fields.optString("prepayid");
        req.packageValue = fields.optString("package");
        req.nonceStr = fields.optString("noncestr");
        req.timeStamp = fields.optString("timestamp");
        req.sign = fields.optString("sign");
        // The app id is taken from info itself, and the API is created and registered with it
        // before sending.
        IWXAPI api = WXAPIFactory.createWXAPI(activity, req.appId);
        api.registerApp(req.appId);
        // Only a refused send is reported here; otherwise the pay screen stays open to receive
        // WeChat's answer.
        if (!api.sendReq(req)) {
            activity.finish();
            result.payResult(PayActivity.RESULT_PAY_FAILED, "调用微信支付失败");
        }
    }
}
