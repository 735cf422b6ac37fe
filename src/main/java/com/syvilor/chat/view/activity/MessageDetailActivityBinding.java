/*
 * Binds MessageDetailActivity's header title and buttons, a message RecyclerView, a no-data layout
 * and a MaterialRefreshLayout to its fields. Debounced taps on the left header button go to the
 * activity's no-argument onClick(). unbind nulls the six fields, detaches that listener and clears
 * the target so a second call throws.
 */
package com.syvilor.chat.view.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.cjj.MaterialRefreshLayout;
import com.syvilor.chat.R;

public class MessageDetailActivityBinding<T extends MessageDetailActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can reach the one clickable view after the activity's ibPublicLeft is nulled.
   */
  private View ibPublicLeftView;

  public MessageDetailActivityBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.tvPublicTitle = finder.findRequiredViewAsType(source, R.id.tv_public_title, "field 'tvPublicTitle'", TextView.class);
    view = finder.findRequiredView(source, R.id.ib_public_left, "field 'ibPublicLeft' and method 'onClick'");
    target.ibPublicLeft = finder.castView(view, R.id.ib_public_left, "field 'ibPublicLeft'", ImageButton.class);
    ibPublicLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Only this view is wired here, so the activity's handler takes no argument and does not
        // need to tell views apart.
        target.onClick();
      }
    });
    target.ibPublicRight = finder.findRequiredViewAsType(source, R.id.ib_public_right, "field 'ibPublicRight'", ImageButton.class);
    target.rvMessageDetailList = finder.findRequiredViewAsType(source, R.id.rv_message_detail_list, "field 'rvMessageDetailList'", RecyclerView.class);
    target.rlNotData = finder.findRequiredViewAsType(source, R.id.rl_not_data, "field 'rlNotData'", RelativeLayout.class);
    // The refresh layout lives under the id refresh; a different view type at that id makes the
    // cast fail at bind time.
    target.materialRefreshLayout = finder.findRequiredViewAsType(source, R.id.refresh, "field 'materialRefreshLayout'", MaterialRefreshLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target doubles as the bound flag: null means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvPublicTitle = null;
    target.ibPublicLeft = null;
    target.ibPublicRight = null;
    target.rvMessageDetailList = null;
    target.rlNotData = null;
    target.materialRefreshLayout = null;

    // Removing the listener drops the anonymous class that captures target, so the button no
    // longer keeps the activity reachable.
    ibPublicLeftView.setOnClickListener(null);
    ibPublicLeftView = null;

    this.target = null;
  }
}
