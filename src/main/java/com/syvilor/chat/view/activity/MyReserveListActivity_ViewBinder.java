/*
 * Lets ButterKnife bind a MyReserveListActivity by building a MyReserveListActivityBinding from
 * the target, finder and source and returning it as the Unbinder.
 */
package com.syvilor.chat.view.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MyReserveListActivity_ViewBinder implements ViewBinder<MyReserveListActivity> {
  @Override
  public Unbinder bind(Finder finder, MyReserveListActivity target, Object source) {
    return new MyReserveListActivityBinding<>(target, finder, source);
  }
}
