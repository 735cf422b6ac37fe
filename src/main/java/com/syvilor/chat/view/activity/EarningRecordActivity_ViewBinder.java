/*
 * Binds EarningRecordActivity's views for ButterKnife by passing target, finder and source to
 * EarningRecordActivityBinder and returning that as the Unbinder.
 */
package com.syvilor.chat.view.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class EarningRecordActivity_ViewBinder implements ViewBinder<EarningRecordActivity> {
  @Override
  public Unbinder bind(Finder finder, EarningRecordActivity target, Object source) {
    return new EarningRecordActivityBinder<>(target, finder, source);
  }
}
