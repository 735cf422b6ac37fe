/*
 * Either button dismisses the dialog; only index 1 (confirm) also closes the pay screen and
 * reports a user cancel.
 */
package com.seldavan.xxbeisdk.pay;

import android.content.DialogInterface;

class CancelDialogListener implements DialogInterface.OnClickListener {

    final PayActivity activity;

    CancelDialogListener(PayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dlg, int index) {
        dlg.dismiss();
        if (index == 1) {
            activity.finish();
            activity.payParams.getResultListener().payResult(PayActivity.RESULT_USER_CANCELLED, "用户取消支付！");
        }
    }
}
