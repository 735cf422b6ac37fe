/*
 * Gives ButterKnife a binder for CallVideoHotPageFragment: each bind call returns a new
 * CallVideoHotPageBinder built from target, finder and source.
 */
package com.syvilor.chat.view.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CallVideoHotPageFragment_ViewBinder implements ViewBinder<CallVideoHotPageFragment> {
  @Override
  public Unbinder bind(Finder finder, CallVideoHotPageFragment target, Object source) {
    return new CallVideoHotPageBinder<>(target, finder, source);
  }
}
