/*
 * ButterKnife binder for UpdateActivity: bind creates an UpdateActivityBinding over the target,
 * finder and source and returns it as the Unbinder.
 */
package com.syvilor.chat.view.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class UpdateActivity_ViewBinder implements ViewBinder<UpdateActivity> {
  @Override
  public Unbinder bind(Finder finder, UpdateActivity target, Object source) {
    return new UpdateActivityBinding<>(target, finder, source);
  }
}
