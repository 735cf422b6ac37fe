package com.syvilor.chat.view.customview;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.widget.NumberPicker;

import java.lang.reflect.Field;

/**
 * NumberPicker whose divider lines around the selected value can be recoloured (transparent
 * hides them).
 */
public class MyNumberPicker extends NumberPicker {

    public MyNumberPicker(Context context) {
        super(context);
    }

    public MyNumberPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The divider has no public setter, so its drawable field is replaced; if it can't be, the
     * default divider stays.
     */
    public void setNumberPickerDividerColor(int color) {
        try {
            Field divider = NumberPicker.class.getDeclaredField("mSelectionDivider");
            divider.setAccessible(true);
            divider.set(this, new ColorDrawable(color));
            invalidate();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
