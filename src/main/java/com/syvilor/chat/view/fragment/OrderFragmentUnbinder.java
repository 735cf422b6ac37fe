/*
 * Binds four views of an OrderFragment and routes clicks on the upload view to the fragment's
 * onClick. The constructor keeps that view so unbind can detach the click listener after the
 * fragment's fields are nulled. unbind may run only once, because the stored target is cleared and
 * a second call throws.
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

public class OrderFragmentUnbinder<T extends OrderFragment> implements Unbinder {
  protected T target;

  /**
   * Keeps the clickable view, because target.orderUpvideo is nulled in unbind before the listener
   * is removed.
   */
  private View upvideoView;

  public OrderFragmentUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    target.recyclerviewVideoList = finder.findRequiredViewAsType(source, R.id.recyclerview_video_list, "field 'recyclerviewVideoList'", RecyclerView.class);
    View view;
    // One lookup serves both the field and the click binding, so the error text names both.
    view = finder.findRequiredView(source, R.id.order_upvideo, "field 'orderUpvideo' and method 'onClick'");
    target.orderUpvideo = finder.castView(view, R.id.order_upvideo, "field 'orderUpvideo'", TextView.class);
    upvideoView = view;
    // The Butter Knife debouncing listener ignores further clicks until it re-enables itself, so
    // quick double taps reach onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.orderLayout = finder.findRequiredViewAsType(source, R.id.order_layout, "field 'orderLayout'", RelativeLayout.class);
    target.recyclerviewVideoListrefresh = finder.findRequiredViewAsType(source, R.id.recyclerview_video_listrefresh, "field 'recyclerviewVideoListrefresh'", MaterialRefreshLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerviewVideoList = null;
    target.orderUpvideo = null;
    target.orderLayout = null;
    target.recyclerviewVideoListrefresh = null;

    // Removing the listener releases the anonymous class, which holds the target fragment.
    upvideoView.setOnClickListener(null);
    upvideoView = null;

    this.target = null;
  }
}
