/*
 * ButterKnife binder for WebActivity: bind passes straight to createBinding, which wraps the
 * target, finder and source in a WebActivityUnbinder.
 */
package com.syvilor.chat.view.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class WebActivity_ViewBinder implements ViewBinder<WebActivity> {
  @Override
  public Unbinder bind(Finder finder, WebActivity target, Object source) {
    return createBinding(finder, target, source);
  }

  public Unbinder createBinding(Finder finder, WebActivity target, Object source) {
    return new WebActivityUnbinder<WebActivity>(target, finder, source);
  }
}
