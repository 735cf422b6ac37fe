/*
 * Lets ButterKnife bind a UserCenterItemView by returning a new UserCenterItemView_ViewBinding,
 * which fills its fields and serves as the Unbinder.
 */
package com.syvilor.chat.view.customview;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class UserCenterItemView_ViewBinder implements ViewBinder<UserCenterItemView> {
  @Override
  public Unbinder bind(Finder finder, UserCenterItemView target, Object source) {
    return new UserCenterItemView_ViewBinding<>(target, finder, source);
  }
}
