/*
 * Builds a confirm dialog in code, without a layout file: a centred title, a message, and two
 * equal-width buttons. Each button sends its own index to the shared listener and passes the
 * dialog as the DialogInterface, so the listener can dismiss it.
 */
package com.seldavan.mp.pay.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/** A title, a message, and "取消" / "确定"; the listener hears which 0 for cancel and which 1 for confirm. */
public class ConfirmDialog extends Dialog {

    private final DialogInterface.OnClickListener listener;
    private final String title;
    private final String message;

    public ConfirmDialog(Activity activity, DialogInterface.OnClickListener listener, String title, String message) {
        super(activity);
        this.listener = listener;
        this.title = title;
        this.message = message;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Converts 16 dp to pixels, e.g. density 2.0 gives 32 px. This value pads the whole dialog
        // and also sets the gap above and below the message.
        int pad = (int) (16 * getContext().getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad);
        TextView titleView = new TextView(getContext());
        titleView.setText(title);
        titleView.setTextSize(18);
        titleView.setGravity(Gravity.CENTER);
        TextView messageView = new TextView(getContext());
        messageView.setText(message);
        messageView.setPadding(0, pad, 0, pad);
        LinearLayout buttons = new LinearLayout(getContext());
        // Both buttons have width 0 and weight 1, so they split the row evenly, with cancel on the
        // left.
        buttons.addView(button("取消", 0), new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        buttons.addView(button("确定", 1), new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        root.addView(titleView);
        root.addView(messageView);
        root.addView(buttons);
        setContentView(root);
    }

    private Button button(String text, final int which) {
        Button button = new Button(getContext());
        button.setText(text);
        // Each button captures its own which, so 0 or 1 reaches the listener with this dialog as
        // the DialogInterface.
        button.setOnClickListener(v -> listener.onClick(this, which));
        return button;
    }
}
