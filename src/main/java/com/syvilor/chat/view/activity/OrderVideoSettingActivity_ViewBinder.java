/*
 * Hands ButterKnife's binding of OrderVideoSettingActivity's views to an
 * OrderVideoSettingActivityBinding built from the target, finder and source.
 */
package com.syvilor.chat.view.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class OrderVideoSettingActivity_ViewBinder implements ViewBinder<OrderVideoSettingActivity> {
  @Override
  public Unbinder bind(Finder finder, final OrderVideoSettingActivity target, Object source) {
    return new OrderVideoSettingActivityBinding<>(target, finder, source);
  }
}
