/*
 * Binds MyReserveListActivity to its layout by assigning seven views, found by id, to its fields:
 * the header title and buttons, a list RecyclerView, a request-video layout, a
 * MaterialRefreshLayout and an empty-data layout. Only the left header button is clickable; its
 * debounced taps call the activity's no-argument onClick(). unbind nulls all seven fields, removes
 * that listener and clears the target, after which any further unbind throws.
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

public class MyReserveListActivityBinding<T extends MyReserveListActivity> implements Unbinder {
  protected T target;

  /**
   * The sole clickable view, held as a plain View so unbind can detach its listener after the
   * typed field is cleared.
   */
  private View ibPublicLeftView;

  public MyReserveListActivityBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType throws at bind time, naming the field, if the id is missing or
    // has the wrong view type.
    target.tvPublicTitle = finder.findRequiredViewAsType(source, R.id.tv_public_title, "field 'tvPublicTitle'", TextView.class);
    view = finder.findRequiredView(source, R.id.ib_public_left, "field 'ibPublicLeft' and method 'onClick'");
    target.ibPublicLeft = finder.castView(view, R.id.ib_public_left, "field 'ibPublicLeft'", ImageButton.class);
    ibPublicLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // With one wired view the handler needs no argument to know which was tapped.
        target.onClick();
      }
    });
    target.ibPublicRight = finder.findRequiredViewAsType(source, R.id.ib_public_right, "field 'ibPublicRight'", ImageButton.class);
    target.rvMyReserveList = finder.findRequiredViewAsType(source, R.id.rv_my_reserve_list, "field 'rvMyReserveList'", RecyclerView.class);
    target.rlRequestVideoLayout = finder.findRequiredViewAsType(source, R.id.rl_request_video_layout, "field 'rlRequestVideoLayout'", RelativeLayout.class);
    // The refresh layout is looked up by the id refresh, which other screens here use the same
    // way.
    target.materialRefreshLayout = finder.findRequiredViewAsType(source, R.id.refresh, "field 'materialRefreshLayout'", MaterialRefreshLayout.class);
    target.rlNullData = finder.findRequiredViewAsType(source, R.id.rl_null_data, "field 'rlNullData'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means this binding was already unbound.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvPublicTitle = null;
    target.ibPublicLeft = null;
    target.ibPublicRight = null;
    target.rvMyReserveList = null;
    target.rlRequestVideoLayout = null;
    target.materialRefreshLayout = null;
    target.rlNullData = null;

    // The listener captures target, so it is removed to stop the button from keeping the activity
    // reachable.
    ibPublicLeftView.setOnClickListener(null);
    ibPublicLeftView = null;

    this.target = null;
  }
}
