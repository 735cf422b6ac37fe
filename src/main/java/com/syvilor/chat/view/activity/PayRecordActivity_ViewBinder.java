/*
 * ButterKnife binder for PayRecordActivity; bind returns a new PayRecordActivityBinding built from
 * the target, finder and source as the Unbinder.
 */
package com.syvilor.chat.view.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PayRecordActivity_ViewBinder implements ViewBinder<PayRecordActivity> {
  @Override
  public Unbinder bind(Finder finder, PayRecordActivity target, Object source) {
    return new PayRecordActivityBinding<>(target, finder, source);
  }
}
