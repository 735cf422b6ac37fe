/*
 * Lets ButterKnife bind a MumayiLoginActivity by building a MumayiLoginActivityBinding from the
 * target, finder and source and returning it as the Unbinder.
 */
package com.syvilor.chat.view.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MumayiLoginActivity_ViewBinder implements ViewBinder<MumayiLoginActivity> {
  @Override
  public Unbinder bind(Finder finder, MumayiLoginActivity target, Object source) {
    return new MumayiLoginActivityBinding<>(target, finder, source);
  }
}
