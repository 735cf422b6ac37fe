/*
 * Binds SelectTimeListActivity's single RecyclerView field in the constructor, failing if the id
 * is missing or not a RecyclerView, and nulls it on unbind. No click handlers are wired, so unbind
 * only clears fields and may run once.
 */
package com.syvilor.chat.view.activity;

import android.support.v7.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.syvilor.chat.R;

/**
 * Binds the day list of SelectTimeListActivity.
 */

public class SelectTimeListActivityBinding<T extends SelectTimeListActivity> implements Unbinder {
  protected T target;

  public SelectTimeListActivityBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.selectTimeDaylist = finder.findRequiredViewAsType(source, R.id.select_time_daylist, "field 'selectTimeDaylist'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.selectTimeDaylist = null;

    this.target = null;
  }
}
