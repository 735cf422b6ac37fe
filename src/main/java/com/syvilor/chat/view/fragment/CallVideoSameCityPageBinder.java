/*
 * Connects a CallVideoSameCityPageFragment to its views: construction resolves five required views
 * by id into the fragment's fields and attaches a debouncing listener to order_upvideo that
 * forwards clicks to the fragment's onClick. unbind reverses each step, nulling the fields,
 * removing the listener and clearing the target. Calling unbind twice throws
 * IllegalStateException, so the binder serves one bind and one unbind.
 */
package com.syvilor.chat.view.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.cjj.MaterialRefreshLayout;
import com.syvilor.chat.R;

public class CallVideoSameCityPageBinder<T extends CallVideoSameCityPageFragment> implements Unbinder {
  protected T target;

  /**
   * Stored so the listener set in the constructor can be removed in unbind, since that listener
   * holds the target fragment.
   */
  private View orderUpvideoView;

  public CallVideoSameCityPageBinder(final T target, Finder finder, Object source) {
    this.target = target;

    target.recyclerviewVideoList = finder.findRequiredViewAsType(source, R.id.recyclerview_video_list, "field 'recyclerviewVideoList'", RecyclerView.class);
    View view;
    // A single lookup as a View feeds both the TextView cast and the listener registration.
    view = finder.findRequiredView(source, R.id.order_upvideo, "field 'orderUpvideo' and method 'onClick'");
    target.orderUpvideo = finder.castView(view, R.id.order_upvideo, "field 'orderUpvideo'", TextView.class);
    orderUpvideoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.orderLayout = finder.findRequiredViewAsType(source, R.id.order_layout, "field 'orderLayout'", RelativeLayout.class);
    target.recyclerviewVideoListrefresh = finder.findRequiredViewAsType(source, R.id.recyclerview_video_listrefresh, "field 'recyclerviewVideoListrefresh'", MaterialRefreshLayout.class);
    target.callvideolistTishi = finder.findRequiredViewAsType(source, R.id.callvideolist_tishi, "field 'callvideolistTishi'", TextView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerviewVideoList = null;
    target.orderUpvideo = null;
    target.orderLayout = null;
    target.recyclerviewVideoListrefresh = null;
    target.callvideolistTishi = null;

    orderUpvideoView.setOnClickListener(null);
    orderUpvideoView = null;

    this.target = null;
  }
}
