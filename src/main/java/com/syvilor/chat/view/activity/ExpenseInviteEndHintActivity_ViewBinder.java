/*
 * Binds ExpenseInviteEndHintActivity's views for ButterKnife by passing target, finder and source
 * to ExpenseInviteEndHintActivityBinder and returning that as the Unbinder.
 */
package com.syvilor.chat.view.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ExpenseInviteEndHintActivity_ViewBinder implements ViewBinder<ExpenseInviteEndHintActivity> {
  @Override
  public Unbinder bind(Finder finder, ExpenseInviteEndHintActivity target, Object source) {
    return new ExpenseInviteEndHintActivityBinder<>(target, finder, source);
  }
}
