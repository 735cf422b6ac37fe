package com.seldavan.mp.pay;

import android.content.DialogInterface;

class DialogClickListener implements DialogInterface.OnClickListener {
    final WxUrlHandler owner;

    DialogClickListener(WxUrlHandler paramWxUrlHandler)
    {
        this.owner=paramWxUrlHandler;
    }
    @Override
    public void onClick(DialogInterface paramDialogInterface, int paramInt)
    {
        paramDialogInterface.dismiss();
        paramDialogInterface.cancel();
        owner.activity.finish();
        owner.callback.onResult(PayActivity.CODE_UNSPECIFIED, "微信支付仅支持6.0.2 及以上版本，请将微信更新至最新版本");
    }
}
