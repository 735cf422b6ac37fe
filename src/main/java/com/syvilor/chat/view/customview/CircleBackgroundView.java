package com.syvilor.chat.view.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import com.syvilor.chat.R;

/**
 * The pale disc behind an avatar in RippleImageView, as large as the avatar; it spreads out as
 * the ripple.
 */
public class CircleBackgroundView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CircleBackgroundView(Context context) {
        super(context);
        paint.setColor(0x66FFFFFF);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = (int) getResources().getDimension(R.dimen.matching_video_wait_state_avatar_size);
        setMeasuredDimension(size, size);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = Math.min(getWidth(), getHeight()) / 2f;
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, radius, paint);
    }
}
