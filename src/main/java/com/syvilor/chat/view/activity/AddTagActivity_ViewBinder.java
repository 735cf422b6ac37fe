/*
 * Binds AddTagActivity views: bind delegates to createUnbinder, which returns a new
 * AddTagActivityUnbinder built from the target, finder and source.
 */
package com.syvilor.chat.view.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AddTagActivity_ViewBinder implements ViewBinder<AddTagActivity> {
  @Override public Unbinder bind(Finder finder, AddTagActivity target, Object source) {
    return createUnbinder(finder, target, source);
  }

  public Unbinder createUnbinder(Finder finder, AddTagActivity target, Object source) {
    return new AddTagActivityUnbinder<>(target, finder, source);
  }
}
