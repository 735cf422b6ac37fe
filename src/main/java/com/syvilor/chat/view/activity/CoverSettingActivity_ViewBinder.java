/*
 * Implements ButterKnife's ViewBinder for CoverSettingActivity by returning a new
 * CoverSettingActivityBinder built from target, finder and source.
 */
package com.syvilor.chat.view.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CoverSettingActivity_ViewBinder implements ViewBinder<CoverSettingActivity> {
  @Override public Unbinder bind(Finder finder, CoverSettingActivity target, Object source) {
    return new CoverSettingActivityBinder<>(target, finder, source);
  }
}
