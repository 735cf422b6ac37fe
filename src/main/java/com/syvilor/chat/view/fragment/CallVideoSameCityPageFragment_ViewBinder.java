/*
 * ButterKnife binder whose bind creates a CallVideoSameCityPageBinder over the fragment, finder
 * and source, and returns it as the Unbinder.
 */
package com.syvilor.chat.view.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CallVideoSameCityPageFragment_ViewBinder implements ViewBinder<CallVideoSameCityPageFragment> {
  @Override
  public Unbinder bind(Finder finder, CallVideoSameCityPageFragment target, Object source) {
    return new CallVideoSameCityPageBinder<>(target, finder, source);
  }
}
