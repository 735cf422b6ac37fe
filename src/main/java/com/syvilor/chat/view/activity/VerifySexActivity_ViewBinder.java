/*
 * Butter Knife ViewBinder for VerifySexActivity: bind returns a new VerifySexActivityUnbinder
 * built from the target, finder and source.
 */
package com.syvilor.chat.view.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class VerifySexActivity_ViewBinder implements ViewBinder<VerifySexActivity> {
  @Override
  public Unbinder bind(Finder finder, VerifySexActivity target, Object source) {
    return new VerifySexActivityUnbinder<>(target, finder, source);
  }
}
