package com.seldavan.xxbeisdk.pay.dialog;

import android.app.Activity;
import android.content.DialogInterface;

import com.seldavan.mp.pay.dialog.ConfirmDialog;

/** The confirm dialog of the pay SDK: which 1 confirms. */
public class CancelConfirmDialog extends ConfirmDialog {

    public CancelConfirmDialog(Activity activity, DialogInterface.OnClickListener listener, String title, String message) {
        super(activity, listener, title, message);
    }
}
