/*
 * Binds a FriendsActivity to its list, refresh layout, title bar and two state layouts by id,
 * eight fields in all. Only ib_public_left gets a debounced listener, which calls the activity's
 * no-argument onClick. The binder keeps that view in a private field so unbind() can detach the
 * listener after clearing the activity's fields. unbind() then nulls target, so a second call
 * throws.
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

public class FriendsActivityBinder<T extends FriendsActivity> implements Unbinder {
  protected T target;

  private View ibPublicLeftView;

  public FriendsActivityBinder(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.rvFriendsList = finder.findRequiredViewAsType(source, R.id.rv_friends_list, "field 'rvFriendsList'", RecyclerView.class);
    // The view with id refresh is stored in materialRefreshLayout; the id and the field name
    // differ.
    target.materialRefreshLayout = finder.findRequiredViewAsType(source, R.id.refresh, "field 'materialRefreshLayout'", MaterialRefreshLayout.class);
    target.tvPublicTitle = finder.findRequiredViewAsType(source, R.id.tv_public_title, "field 'tvPublicTitle'", TextView.class);
    view = finder.findRequiredView(source, R.id.ib_public_left, "field 'ibPublicLeft' and method 'onClick'");
    target.ibPublicLeft = finder.castView(view, R.id.ib_public_left, "field 'ibPublicLeft'", ImageButton.class);
    ibPublicLeftView = view;
    // Only ib_public_left is clickable here, and it calls the no-argument onClick, so the activity
    // gets no view to inspect.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick();
      }
    });
    target.ibPublicRight = finder.findRequiredViewAsType(source, R.id.ib_public_right, "field 'ibPublicRight'", ImageButton.class);
    target.tvRequestVideoHint = finder.findRequiredViewAsType(source, R.id.tv_request_video_hint, "field 'tvRequestVideoHint'", TextView.class);
    target.rlRequestVideoLayout = finder.findRequiredViewAsType(source, R.id.rl_request_video_layout, "field 'rlRequestVideoLayout'", RelativeLayout.class);
    target.rlNotData = finder.findRequiredViewAsType(source, R.id.rl_not_data, "field 'rlNotData'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // The guard makes a repeated unbind() fail with a clear message instead of failing on the null
    // target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rvFriendsList = null;
    target.materialRefreshLayout = null;
    target.tvPublicTitle = null;
    target.ibPublicLeft = null;
    target.ibPublicRight = null;
    target.tvRequestVideoHint = null;
    target.rlRequestVideoLayout = null;
    target.rlNotData = null;

    // Read from the private field, since target.ibPublicLeft is already null at this point.
    ibPublicLeftView.setOnClickListener(null);
    ibPublicLeftView = null;

    this.target = null;
  }
}
