/*
 * ButterKnife binder for UserInfoEditActivity: bind builds a UserInfoEditActivityUnbinder from the
 * target, finder and source and returns it.
 */
package com.syvilor.chat.view.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class UserInfoEditActivity_ViewBinder implements ViewBinder<UserInfoEditActivity> {
  @Override
  public Unbinder bind(Finder finder, UserInfoEditActivity target, Object source) {
    return new UserInfoEditActivityUnbinder<>(target, finder, source);
  }
}
