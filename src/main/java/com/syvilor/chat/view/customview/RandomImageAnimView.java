package com.syvilor.chat.view.customview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.syvilor.chat.R;

import java.util.List;
import java.util.Random;

/**
 * While matching, pops up one of the given avatars at a random place every second as a
 * RippleImageView, which grows, ripples and fades; each is removed once its animation ends.
 */
public class RandomImageAnimView extends FrameLayout {
    private static final long ADD_INTERVAL = 1000;

    private final Random random = new Random();
    private List<String> avatars;

    /** Pops one avatar per repeat, so the pops follow the animation clock. */
    private final ValueAnimator ticker = ValueAnimator.ofFloat(0f, 1f).setDuration(ADD_INTERVAL);

    {
        ticker.setRepeatCount(ValueAnimator.INFINITE);
        ticker.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationRepeat(Animator animation) {
                addAvatar();
            }
        });
    }

    public RandomImageAnimView(Context context) {
        super(context);
    }

    public RandomImageAnimView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private void addAvatar() {
        if (avatars == null || avatars.isEmpty() || getWidth() == 0) {
            return;
        }
        final RippleImageView ripple = new RippleImageView(getContext(), avatars.get(random.nextInt(avatars.size())));
        // Room for the ripple, which spreads to 1.5 times the avatar.
        int size = (int) (getResources().getDimension(R.dimen.matching_video_wait_state_avatar_size) * 1.5f);
        LayoutParams params = new LayoutParams(size, size);
        params.leftMargin = random.nextInt(Math.max(1, getWidth() - size));
        params.topMargin = random.nextInt(Math.max(1, getHeight() - size));
        ripple.setAnimListener(new RippleImageView.AnimListener() {
            @Override
            public void end() {
                // Posted: the end can be reported while a visibility change walks the children.
                post(new Runnable() {
                    @Override
                    public void run() {
                        removeView(ripple);
                    }
                });
            }
        });
        addView(ripple, params);
    }

    public void start(List<String> avatars) {
        this.avatars = avatars;
        ticker.start();
    }

    /** Stops adding avatars; those on screen finish their animation. */
    public void stop() {
        ticker.cancel();
    }

    @Override
    protected void onDetachedFromWindow() {
        stop();
        super.onDetachedFromWindow();
    }

    public void setAvatars(List<String> avatars) {
        this.avatars = avatars;
    }
}
