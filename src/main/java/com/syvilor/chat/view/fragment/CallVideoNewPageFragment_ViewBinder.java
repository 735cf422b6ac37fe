/*
 * ButterKnife view binder for CallVideoNewPageFragment: bind passes every call to bindFragment,
 * which returns a CallVideoNewPageBinder built from the fragment, finder and source.
 */
package com.syvilor.chat.view.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CallVideoNewPageFragment_ViewBinder implements ViewBinder<CallVideoNewPageFragment> {
  @Override
  public Unbinder bind(Finder finder, CallVideoNewPageFragment target, Object source) {
    return bindFragment(finder, target, source);
  }

  public Unbinder bindFragment(Finder finder, CallVideoNewPageFragment fragment, Object source) {
    return new CallVideoNewPageBinder<>(fragment, finder, source);
  }
}
