/*
 * ButterKnife binder for BindPhoneActivity: bind casts the target and returns a
 * BindPhoneActivityBinder built from target, finder and source, which serves as the Unbinder.
 */
package com.syvilor.chat.view.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class BindPhoneActivity_ViewBinder implements ViewBinder {
  @Override
  public Unbinder bind(Finder finder, Object target, Object source) {
    return bindActivity(finder, (BindPhoneActivity) target, source);
  }

  public Unbinder bindActivity(Finder finder, BindPhoneActivity target, Object source) {
    return new BindPhoneActivityBinder<>(target, finder, source);
  }
}
