/*
 * Binds RequestVideoActivity's caller avatar, nickname, sex icon and description views, and routes
 * the accept and decline images to one onClick(View); unbind reverses the wiring. Each clickable
 * view is also kept in a private field so its listener can be removed on unbind.
 */
package com.syvilor.chat.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.syvilor.chat.R;

/**
 * Binds the views and the accept/decline click handlers of RequestVideoActivity.
 */

public class RequestVideoActivityBinding<T extends RequestVideoActivity> implements Unbinder {
  protected T target;

  private View viewCallYes;
  private View viewCallNo;

  public RequestVideoActivityBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.callAvatar = finder.findRequiredViewAsType(source, R.id.call_avatar, "field 'callAvatar'", ImageView.class);
    target.callNick = finder.findRequiredViewAsType(source, R.id.call_nick, "field 'callNick'", TextView.class);
    target.callSex = finder.findRequiredViewAsType(source, R.id.call_sex, "field 'callSex'", ImageView.class);
    target.tvRequestVideoDesc = finder.findRequiredViewAsType(source, R.id.tv_request_video_desc, "field 'tvRequestVideoDesc'", TextView.class);
    // One lookup feeds both the field cast and the listener, and the description string names the
    // field and method in the error message if the id is missing.
    View view = finder.findRequiredView(source, R.id.call_yes, "field 'callYes' and method 'onClick'");
    target.callYes = finder.castView(view, R.id.call_yes, "field 'callYes'", ImageView.class);
    viewCallYes = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Both buttons call the same method, so the activity has to tell accept from decline by
        // the view passed in.
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.call_no, "field 'callNo' and method 'onClick'");
    target.callNo = finder.castView(view, R.id.call_no, "field 'callNo'", ImageView.class);
    viewCallNo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.callAvatar = null;
    target.callNick = null;
    target.callSex = null;
    target.tvRequestVideoDesc = null;
    target.callYes = null;
    target.callNo = null;

    // Removing the listeners drops the anonymous classes that capture target, so the views no
    // longer keep the activity reachable.
    viewCallYes.setOnClickListener(null);
    viewCallYes = null;
    viewCallNo.setOnClickListener(null);
    viewCallNo = null;

    this.target = null;
  }
}
