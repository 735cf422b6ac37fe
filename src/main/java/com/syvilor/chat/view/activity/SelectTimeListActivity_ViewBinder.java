/*
 * Butter Knife binder for SelectTimeListActivity: bind passes target, finder and source to
 * SelectTimeListActivityBinding and returns it as the Unbinder.
 */
package com.syvilor.chat.view.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SelectTimeListActivity_ViewBinder implements ViewBinder<SelectTimeListActivity> {
  @Override
  public Unbinder bind(Finder finder, SelectTimeListActivity target, Object source) {
    return new SelectTimeListActivityBinding<>(target, finder, source);
  }
}
