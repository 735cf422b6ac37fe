package com.syvilor.chat.view.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MatchingActivity_ViewBinder implements ViewBinder {
    @Override
    public Unbinder bind(Finder finder, Object target, Object source) {
        return this.createUnbinder(finder, (MatchingActivity)target, source);
    }

    public Unbinder createUnbinder(Finder finder, MatchingActivity target, Object source) {
        return new MatchingActivityBinding<>(target, finder, source);
    }
}
