/*
 * Binds ExpenseInviteActivity's views for ButterKnife by passing target, finder and source to
 * ExpenseInviteActivityBinder and returning that as the Unbinder.
 */
package com.syvilor.chat.view.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ExpenseInviteActivity_ViewBinder implements ViewBinder<ExpenseInviteActivity> {
  @Override
  public Unbinder bind(Finder finder, ExpenseInviteActivity target, Object source) {
    return new ExpenseInviteActivityBinder<>(target, finder, source);
  }
}
