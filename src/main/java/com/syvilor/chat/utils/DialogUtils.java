package com.syvilor.chat.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.ProgressBar;

/**
 * Builds dialogs that show a given view on a transparent, title-less window. Nothing is shown
 * here: callers call show() themselves.
 */
public class DialogUtils {
    private static final int[] GRAVITIES = {Gravity.TOP, Gravity.CENTER, Gravity.BOTTOM};

    /** A spinner that can't be cancelled; the screen dismisses it when its request ends. */
    public static Dialog createLoadingDialog(Activity activity) {
        return createDialog(activity, 2, new ProgressBar(activity), false, false);
    }

    /** A centred dialog that back and a tap outside close. */
    public static Dialog createCentreDialog(Context context, View view) {
        return createDialog(context, 2, view, true, true);
    }

    public static Dialog createDialog(Context context, int position, View view, boolean cancelable) {
        return createDialog(context, position, view, cancelable, cancelable);
    }

    /**
     * @param position 1 top, 2 centre, 3 bottom of the screen
     */
    public static Dialog createDialog(Context context, int position, View view, boolean cancelable,
                                      boolean cancelOnTouchOutside) {
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(cancelOnTouchOutside);
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setGravity(GRAVITIES[position - 1]);
        return dialog;
    }
}
