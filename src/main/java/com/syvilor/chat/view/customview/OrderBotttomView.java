package com.syvilor.chat.view.customview;

import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * The menu that the order and call-video pages pop up from the bottom: the given view, as wide as
 * the screen and as tall as it needs. Focusable, so back closes it.
 */
public class OrderBotttomView extends PopupWindow {

    public OrderBotttomView(View contentView) {
        super(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
    }
}
