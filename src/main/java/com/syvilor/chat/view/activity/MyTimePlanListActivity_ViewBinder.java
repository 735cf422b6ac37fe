/*
 * Hands ButterKnife's binding of MyTimePlanListActivity's views to a MyTimePlanListActivityBinding
 * built from the target, finder and source.
 */
package com.syvilor.chat.view.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MyTimePlanListActivity_ViewBinder implements ViewBinder<MyTimePlanListActivity> {
  @Override
  public Unbinder bind(Finder finder, final MyTimePlanListActivity target, Object source) {
    return new MyTimePlanListActivityBinding<>(target, finder, source);
  }
}
