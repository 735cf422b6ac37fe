package com.syvilor.chat.utils;

import android.graphics.drawable.GradientDrawable;

/**
 * Drawables built in code.
 */
public class ShapeUtils {
    /** A filled rectangle of the given colour with corners of the given radius in px. */
    public static GradientDrawable createRoundShape(float radius, int color) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadius(radius);
        drawable.setColor(color);
        return drawable;
    }
}
