/*
 * Receives WeChat SDK callbacks for the app ID in XxBeiSdk. A pay response's error code goes to
 * PayActivity as an intent extra, and any other response just closes this activity.
 */
package com.seldavan.xxbeisdk.pay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.seldavan.mp.XxBeiSdk;

public class XxBeiWXActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI wxApi;

    public void onReq(BaseReq req) {
    }

    public void onResp(BaseResp resp) {
        // 5: WeChat pay response
        if (resp.getType() == 5) {
            Intent intent = new Intent(this, PayActivity.class);
            // CLEAR_TOP removes the activities above PayActivity in the task, and PayActivity then
            // reads the "wxcode" extra.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("wxcode", resp.errCode);
            startActivity(intent);
        } else {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        wxApi = WXAPIFactory.createWXAPI(this, XxBeiSdk.appId);
        wxApi.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent pointing at the newest callback intent before it is handled.
        setIntent(intent);
        wxApi.handleIntent(intent, this);
    }
}
