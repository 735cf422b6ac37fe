/*
 * Builds a MatchingFragmentUnbinder from the given finder, fragment and source; bind simply
 * delegates to createUnbinder and returns that unbinder.
 */
package com.syvilor.chat.view.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MatchingFragment_ViewBinder implements ViewBinder<MatchingFragment> {
  @Override public Unbinder bind(Finder finder, MatchingFragment target, Object source) {
    return createUnbinder(finder, target, source);
  }

  public Unbinder createUnbinder(Finder finder, MatchingFragment target, Object source) {
    return new MatchingFragmentUnbinder<MatchingFragment>(target, finder, source);
  }
}
