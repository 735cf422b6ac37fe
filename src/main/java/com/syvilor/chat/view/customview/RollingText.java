/*
 * Cycles a TextView through an array of texts, one every time ms, on a Handler that start creates
 * and end discards; setText only stores the array and delay.
 */
package com.syvilor.chat.view.customview;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

public class RollingText extends TextView {

    private CharSequence[] texts;
    private Context context;
    private int time;
    private Handler handler;

    public RollingText(Context context) {
        super(context);
        this.context = context;
    }

    public RollingText(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public RollingText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    int index = 0;

    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // A null handler means end ran; a missing or empty array also stops the cycle without
            // reposting.
            if (handler != null && texts != null && texts.length > 0){
                // Wraps around, so three texts show 0, 1, 2, 0 and so on.
                if (index >= texts.length){
                    index = 0;
                }
                RollingText.super.setText(texts[index]);
                handler.postDelayed(this, time);
                index++;
            }
        }
    };

    public void start() {
        if (handler == null) {
            // Bound to the looper of the thread calling start, which therefore needs one.
            handler = new Handler();
        }
        handler.post(runnable);
    }

    public void end() {
        if (handler != null) {
            handler.removeCallbacks(runnable);
            handler = null;
        }
    }

    public void setText(CharSequence[] strings, int time) {
        this.texts = strings;
        this.time = time;
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        // Making the view visible again does not restart the cycle; start must be called again.
        if (visibility == View.GONE || visibility == View.INVISIBLE) {
            end();
        }
    }
}
