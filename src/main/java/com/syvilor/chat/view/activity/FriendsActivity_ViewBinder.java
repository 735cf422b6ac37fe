/*
 * Binds a FriendsActivity by returning a new FriendsActivityBinder built from the target, finder
 * and source; that returned Unbinder undoes the binding.
 */
package com.syvilor.chat.view.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class FriendsActivity_ViewBinder implements ViewBinder<FriendsActivity> {
  @Override
  public Unbinder bind(Finder finder, FriendsActivity target, Object source) {
    return new FriendsActivityBinder<>(target, finder, source);
  }
}
