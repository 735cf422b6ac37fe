/*
 * Stand-in for the WeChat SDK's factory (no registry serves it). There is no WeChat here: nothing
 * registers or is sent, and every answer WeChat hands back is a pay (type 5) the user did not make.
 */
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;

public class WXAPIFactory {

    public static IWXAPI createWXAPI(Context context, String appId) {
        return new IWXAPI() {
            @Override
            public boolean registerApp(String id) {
                return false;
            }

            @Override
            public boolean sendReq(BaseReq req) {
                return false;
            }

            @Override
            public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
                handler.onResp(new BaseResp(5, BaseResp.ErrCode.ERR_USER_CANCEL));
                return true;
            }
        };
    }
}
