/*
 * Gives ButterKnife the binder for UserCenterActivity; each bind call creates a new
 * UserCenterActivityBinding for the target and source and returns it as the Unbinder.
 */
package com.syvilor.chat.view.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class UserCenterActivity_ViewBinder implements ViewBinder<UserCenterActivity> {
  @Override
  public Unbinder bind(Finder finder, UserCenterActivity target, Object source) {
    return new UserCenterActivityBinding<>(target, finder, source);
  }
}
