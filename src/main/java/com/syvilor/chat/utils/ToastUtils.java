package com.syvilor.chat.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * Short toasts. Callers on other threads are moved to the main thread, since a toast needs a
 * looper.
 */
public class ToastUtils {
    public static void show(final Context context, final String text) {
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(context.getApplicationContext(), text, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /** Same as show; the list and booking screens call it by this name. */
    public static void showToast(Context context, String text) {
        show(context, text);
    }
}
