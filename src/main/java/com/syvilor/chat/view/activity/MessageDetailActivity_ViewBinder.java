/*
 * Lets ButterKnife bind a MessageDetailActivity by building a MessageDetailActivityBinding from
 * the target, finder and source and returning it as the Unbinder.
 */
package com.syvilor.chat.view.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MessageDetailActivity_ViewBinder implements ViewBinder<MessageDetailActivity> {
  @Override
  public Unbinder bind(Finder finder, MessageDetailActivity target, Object source) {
    return new MessageDetailActivityBinding<>(target, finder, source);
  }
}
