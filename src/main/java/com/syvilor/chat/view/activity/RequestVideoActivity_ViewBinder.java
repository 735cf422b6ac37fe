/*
 * ButterKnife view binder for RequestVideoActivity: bind passes its finder, target and source to
 * createBinding, which returns a new RequestVideoActivityBinding built from them as the Unbinder.
 */
package com.syvilor.chat.view.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

@SuppressWarnings("ALL")
public final class RequestVideoActivity_ViewBinder implements ViewBinder<RequestVideoActivity> {
  @Override
  public Unbinder bind(Finder finder, RequestVideoActivity target, Object source) {
    return createBinding(finder, target, source);
  }

  public Unbinder createBinding(Finder finder, RequestVideoActivity target, Object source) {
    return new RequestVideoActivityBinding<>(target, finder, source);
  }
}
