/*
 * Handles the update dialog's button: closes the dialog, finishes the owner's payment activity and
 * reports CODE_UNSPECIFIED with the same update message the dialog shows.
 */
package com.seldavan.mp.pay;

import android.content.DialogInterface;

class DialogClickListener implements DialogInterface.OnClickListener {
    final WxUrlHandler owner;

    DialogClickListener(WxUrlHandler owner)
    {
        this.owner=owner;
    }
    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        dialog.dismiss();
        dialog.cancel();
        owner.activity.finish();
        owner.callback.onResult(PayActivity.CODE_UNSPECIFIED, "微信支付仅支持6.0.2 及以上版本，请将微信更新至最新版本");
    }
}
