/*
 * ButterKnife binder for SplashActivity: bind wraps the target, finder and source in a
 * SplashActivityBinding and returns it as the Unbinder.
 */
package com.syvilor.chat.view.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SplashActivity_ViewBinder implements ViewBinder<SplashActivity> {
  @Override
  public Unbinder bind(Finder finder, SplashActivity target, Object source) {
    return new SplashActivityBinding<>(target, finder, source);
  }
}
