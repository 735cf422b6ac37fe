/*
 * Implements ButterKnife's ViewBinder for CallVideoPhoneActivity by returning a new
 * CallVideoPhoneActivityBinder built from target, finder and source.
 */
package com.syvilor.chat.view.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CallVideoPhoneActivity_ViewBinder implements ViewBinder<CallVideoPhoneActivity> {
  @Override public Unbinder bind(Finder finder, CallVideoPhoneActivity target, Object source) {
    return new CallVideoPhoneActivityBinder<>(target, finder, source);
  }
}
