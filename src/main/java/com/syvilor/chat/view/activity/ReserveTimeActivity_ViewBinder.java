/*
 * ButterKnife view binder for ReserveTimeActivity: bind passes its finder, target and source to
 * createBinding, which returns a new ReserveTimeActivityBinding built from them as the Unbinder.
 */
package com.syvilor.chat.view.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

@SuppressWarnings("ALL")
public final class ReserveTimeActivity_ViewBinder implements ViewBinder<ReserveTimeActivity> {
  @Override
  public Unbinder bind(Finder finder, ReserveTimeActivity target, Object source) {
    return createBinding(finder, target, source);
  }

  public Unbinder createBinding(Finder finder, ReserveTimeActivity target, Object source) {
    return new ReserveTimeActivityBinding<>(target, finder, source);
  }
}
