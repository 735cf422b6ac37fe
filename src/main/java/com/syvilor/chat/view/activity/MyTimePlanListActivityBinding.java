/*
 * Binds MyTimePlanListActivity's header title, left and right header buttons, a time-plan
 * RecyclerView and a second right-side header control to its fields. Debounced taps on the left
 * button call the activity's no-argument onClick(). unbind clears the five fields and that
 * listener, then nulls the target so a repeat call throws.
 */
package com.syvilor.chat.view.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.syvilor.chat.R;

public class MyTimePlanListActivityBinding<T extends MyTimePlanListActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can still detach the listener once the activity's ibPublicLeft is null.
   */
  private View ibPublicLeftView;

  public MyTimePlanListActivityBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.tvPublicTitle = finder.findRequiredViewAsType(source, R.id.tv_public_title, "field 'tvPublicTitle'", TextView.class);
    view = finder.findRequiredView(source, R.id.ib_public_left, "field 'ibPublicLeft' and method 'onClick'");
    target.ibPublicLeft = finder.castView(view, R.id.ib_public_left, "field 'ibPublicLeft'", ImageButton.class);
    ibPublicLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Only one view is wired, so the no-argument handler needs no view to branch on.
        target.onClick();
      }
    });
    target.ibPublicRight = finder.findRequiredViewAsType(source, R.id.ib_public_right, "field 'ibPublicRight'", ImageButton.class);
    // The list is found under the id rv_my_time_list and assigned to rvMyTimePlanList.
    target.rvMyTimePlanList = finder.findRequiredViewAsType(source, R.id.rv_my_time_list, "field 'rvMyTimePlanList'", RecyclerView.class);
    // This control is cast to TextView, so the layout element with this id must be a TextView or
    // subclass, or the bind fails.
    target.ibPublicRightAddtime = finder.findRequiredViewAsType(source, R.id.ib_public_right_addtime, "field 'ibPublicRightAddtime'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, which would find target already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvPublicTitle = null;
    target.ibPublicLeft = null;
    target.ibPublicRight = null;
    target.rvMyTimePlanList = null;
    target.ibPublicRightAddtime = null;

    ibPublicLeftView.setOnClickListener(null);
    ibPublicLeftView = null;

    this.target = null;
  }
}
