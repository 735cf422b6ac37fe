package com.seldavan.mp.pay;

import android.content.DialogInterface;
import android.view.KeyEvent;

/** Back on the loading dialog asks whether to cancel the payment. */
class ProgressKeyListener implements DialogInterface.OnKeyListener {

	final PayActivity activity;

	ProgressKeyListener(PayActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
		if (keyCode != KeyEvent.KEYCODE_BACK) {
			return false;
		}
		if (event.getAction() == KeyEvent.ACTION_UP) {
			activity.showCancelConfirm();
		}
		return true;
	}
}
