/*
 * Shows a round avatar that grows from nothing at its centre, then reveals a circle behind it that
 * widens while the whole layout fades out. initView builds the two children and starts the grow
 * animation. The shared listener field picks up its end and, one post later, starts the widen and
 * fade animations, whose end is reported to animListener. Hiding this view or an ancestor also
 * reports end and removes the children. Children are built only in the constructor, so a hidden
 * instance stays empty.
 */
package com.syvilor.chat.view.customview;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.syvilor.chat.R;
import com.syvilor.chat.utils.Logger;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * 匹配等待时展示头像的View
 *      它会先放大展示头像。当放大完成后，外圈扩散并整体渐变消失
 *
 **/

public class RippleImageView extends RelativeLayout {

    /**
     * Avatar address for Glide; it stays empty unless the (Context, String) constructor set it,
     * and an empty value skips loading.
     */
    private String imgUrl = "";

    private CircleBackgroundView circleView;
    private ImageView imageView;
    private AnimListener animListener;

    public RippleImageView(Context context) {
        super(context);
        imgUrl = "";
        initView();
    }

    public RippleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Passes null attributes to the superclass; this is the only constructor that sets imgUrl
     * before initView reads it.
     */
    public RippleImageView(Context context, String avatar) {
        super(context, null);
        this.imgUrl = avatar;
        initView();
    }

    /**
     * 初始化页面
     */
    private void initView() {
        Logger.log(" 初始化头像的那个View~");

        //放大动画
        ScaleAnimation animation = new ScaleAnimation(0f, 1f, 0f, 1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(1000);
        animation.setFillAfter(true);
        animation.setInterpolator(new LinearInterpolator());
        // listener is a field declared further down; field initializers run before the constructor
        // body calls initView, so it is already set here.
        animation.setAnimationListener(listener);

        //这个是最底下的那个圆圈，标识的是显示头像的区域
        circleView = new CircleBackgroundView(getContext());
        LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(CENTER_IN_PARENT);
        circleView.setLayoutParams(layoutParams);
        this.addView(circleView);
        // Kept invisible until the avatar finishes growing; it is added first, so it lies below
        // the avatar.
        circleView.setVisibility(INVISIBLE);

        //这个是要显示的头像控件
        imageView = new CircleImageView(getContext());
        imageView.setBackgroundColor(Color.TRANSPARENT);
        setGravity(CENTER_IN_PARENT);

        // With no address the avatar view is left without an image.
        if (!TextUtils.isEmpty(imgUrl)) {
            Glide.with(getContext()).load(imgUrl).crossFade().transform(new GlideCircleTransform(getContext())).into(imageView);
        }
        this.addView(imageView);

        // Width and height both come from one dimension resource, giving a square avatar centred
        // in the layout.
        LayoutParams avatarLayout = new LayoutParams((int) (getResources().getDimension(R.dimen.matching_video_wait_state_avatar_size)), (int) getResources().getDimension(R.dimen.matching_video_wait_state_avatar_size));
        avatarLayout.addRule(CENTER_IN_PARENT);
        imageView.setLayoutParams(avatarLayout);

        //执行头像的原地放大的动画
        Logger.log("准备执行缩放动画 将头像显示正常");
        // The call returns at once; the next steps run from listener.onAnimationEnd, so the log
        // below is written before the grow ends.
        imageView.startAnimation(animation);

        Logger.log("  头像的缩放动画执行完毕！");
    }

    Animation.AnimationListener listener = new Animation.AnimationListener() {
        @Override
        public void onAnimationStart(Animation animation) {
            Logger.log(" 头像缩放动画开始！");
        }

        @Override
        public void onAnimationEnd(Animation animation) {
            Logger.log("  头像缩放动画结束！");
            // Posted so the next animations start in a later message on the UI thread, after the
            // current animation callback has returned.
            post(new Runnable() {
                @Override
                public void run() {
                    Logger.log(" 准备执行渐变消失动画！");
                    circleView.setVisibility(VISIBLE);
                    // The circle widens to 1.5 times its size around its centre in 800 ms while
                    // the whole layout fades over 1000 ms, so the widening finishes before the
                    // fade.
                    ScaleAnimation animation = new ScaleAnimation(1f, 1.5f, 1f, 1.5f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                    animation.setDuration(800);
                    animation.setFillAfter(true);
                    animation.setInterpolator(new LinearInterpolator());
                    circleView.startAnimation(animation);

                    AlphaAnimation alphaAnimation = new AlphaAnimation(1f, 0f);
                    alphaAnimation.setDuration(1000);
                    alphaAnimation.setFillAfter(true);
                    alphaAnimation.setInterpolator(new LinearInterpolator());
                    startAnimation(alphaAnimation);
                    alphaAnimation.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {
                            Logger.log("  渐变消失动画开始！");
                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            Logger.log(" 渐变消失动画执行完毕！");
                            // Optional; with no listener set, the fade simply ends.
                            if (animListener != null){
                                animListener.end();
                            }
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {

                        }
                    });
                }
            });
        }

        @Override
        public void onAnimationRepeat(Animation animation) {

        }
    };

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        Logger.log(" 这里是 RippleImageView VisiblityChanged："+visibility);
        // Any non-visible state, including one caused by an ancestor, reports end and drops both
        // children, so end can reach animListener twice: once from the fade and once on hiding.
        if (visibility != VISIBLE) {
            if (animListener != null) {
                animListener.end();
            }
            try {
                // Failures here are printed and ignored, and the superclass is still notified
                // below.
                this.removeAllViews();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        super.onVisibilityChanged(changedView, visibility);
    }

    public void setAnimListener(AnimListener animListener) {
        this.animListener = animListener;
    }

    /**
     * Package-private, so only code in this package can implement it for setAnimListener.
     */
    interface AnimListener{
        void end();
    }
}
