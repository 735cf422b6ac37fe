/*
 * Binds SplashActivity's video view, loading image and loading layout, and routes clicks on the go
 * text to the activity's no-argument onClick; unbind clears the fields and the listener, once.
 */
package com.syvilor.chat.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.syvilor.chat.R;
import com.syvilor.chat.view.customview.MyVideoView;

/**
 * Binds the views and the go-button click handler of SplashActivity.
 */

public class SplashActivityBinding<T extends SplashActivity> implements Unbinder {
  protected T target;

  /**
   * Retained so unbind can remove the listener, which captures target, even though
   * target.splashGobt is nulled first.
   */
  private View viewSplashGobt;

  public SplashActivityBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.videoView = finder.findRequiredViewAsType(source, R.id.video_view, "field 'videoView'", MyVideoView.class);
    target.ivLoadingImg = finder.findRequiredViewAsType(source, R.id.iv_loading_img, "field 'ivLoadingImg'", ImageView.class);
    target.rlLoadingLayout = finder.findRequiredViewAsType(source, R.id.rl_loading_layout, "field 'rlLoadingLayout'", RelativeLayout.class);
    // A single lookup serves both the typed field and the listener, so the cast and the click
    // wiring refer to the same view.
    View view = finder.findRequiredView(source, R.id.splash_gobt, "field 'splashGobt' and method 'onClick'");
    target.splashGobt = finder.castView(view, R.id.splash_gobt, "field 'splashGobt'", TextView.class);
    viewSplashGobt = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The clicked view is not forwarded because onClick takes no argument; only one view
        // routes here.
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.videoView = null;
    target.ivLoadingImg = null;
    target.rlLoadingLayout = null;
    target.splashGobt = null;

    viewSplashGobt.setOnClickListener(null);
    viewSplashGobt = null;

    this.target = null;
  }
}
