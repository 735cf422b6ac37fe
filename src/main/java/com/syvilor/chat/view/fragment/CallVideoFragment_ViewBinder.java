/*
 * Binds CallVideoFragment's views by creating a CallVideoFragmentBinder from the target, finder
 * and source and returning it as the Unbinder.
 */
package com.syvilor.chat.view.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CallVideoFragment_ViewBinder implements ViewBinder<CallVideoFragment> {

  @Override
   public Unbinder bind(Finder finder, CallVideoFragment target, Object source) {
    return bindViews(finder, target, source);
  }

  public Unbinder bindViews(Finder finder, CallVideoFragment target, Object source) {
    return new CallVideoFragmentBinder<>(target, finder, source);
  }
}
