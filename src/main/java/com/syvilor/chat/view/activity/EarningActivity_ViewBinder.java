/*
 * Implements ButterKnife's ViewBinder for EarningActivity by returning a new EarningActivityBinder
 * built from target, finder and source.
 */
package com.syvilor.chat.view.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class EarningActivity_ViewBinder implements ViewBinder<EarningActivity> {
  @Override public Unbinder bind(Finder finder, EarningActivity target, Object source) {
    return new EarningActivityBinder<>(target, finder, source);
  }
}
