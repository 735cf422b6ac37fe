/*
 * ButterKnife binder for PayPreviewActivity; bind returns a new PayPreviewActivityBinding built
 * from the target, finder and source as the Unbinder.
 */
package com.syvilor.chat.view.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PayPreviewActivity_ViewBinder implements ViewBinder<PayPreviewActivity> {
  @Override
  public Unbinder bind(Finder finder, PayPreviewActivity target, Object source) {
    return new PayPreviewActivityBinding<>(target, finder, source);
  }
}
