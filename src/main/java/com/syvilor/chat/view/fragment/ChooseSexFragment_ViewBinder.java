package com.syvilor.chat.view.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * ButterKnife binder. bind creates the ChooseSexBinder holding this fragment's views and returns its
 * Unbinder.
 */
public final class ChooseSexFragment_ViewBinder implements ViewBinder<ChooseSexFragment> {
  @Override
  public Unbinder bind(Finder finder, ChooseSexFragment target, Object source) {
    return new ChooseSexBinder<>(target, finder, source);
  }
}
