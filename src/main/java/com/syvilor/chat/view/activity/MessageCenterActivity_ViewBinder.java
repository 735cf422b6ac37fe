package com.syvilor.chat.view.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MessageCenterActivity_ViewBinder implements ViewBinder {
    @Override
    public Unbinder bind(Finder finder, Object target, Object source) {
        return this.createUnbinder(finder, (MessageCenterActivity)target, source);
    }

    public Unbinder createUnbinder(Finder finder, MessageCenterActivity target, Object source) {
        return new MessageCenterActivityBinding<>(target, finder, source);
    }
}
