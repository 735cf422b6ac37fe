/*
 * Binds an EarningRecordActivity to its title bar, list and refresh layout by id, and gives
 * ib_public_left the only debounced listener, which calls the activity's no-argument onClick.
 * unbind() clears the five activity fields, detaches that listener and nulls target, so a second
 * call throws.
 */
package com.syvilor.chat.view.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.cjj.MaterialRefreshLayout;
import com.syvilor.chat.R;

public class EarningRecordActivityBinder<T extends EarningRecordActivity> implements Unbinder {
  protected T target;

  private View ibPublicLeftView;

  public EarningRecordActivityBinder(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.tvPublicTitle = finder.findRequiredViewAsType(source, R.id.tv_public_title, "field 'tvPublicTitle'", TextView.class);
    view = finder.findRequiredView(source, R.id.ib_public_left, "field 'ibPublicLeft' and method 'onClick'");
    target.ibPublicLeft = finder.castView(view, R.id.ib_public_left, "field 'ibPublicLeft'", ImageButton.class);
    ibPublicLeftView = view;
    // onClick() takes no arguments here, so the activity is not told which view was clicked, which
    // fits ib_public_left being the only view wired to it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick();
      }
    });
    target.ibPublicRight = finder.findRequiredViewAsType(source, R.id.ib_public_right, "field 'ibPublicRight'", ImageButton.class);
    target.rvEarningRecordList = finder.findRequiredViewAsType(source, R.id.rv_earning_record_list, "field 'rvEarningRecordList'", RecyclerView.class);
    // The id and the field name differ: the view with id refresh lands in materialRefreshLayout
    // and must be a MaterialRefreshLayout, or castView throws.
    target.materialRefreshLayout = finder.findRequiredViewAsType(source, R.id.refresh, "field 'materialRefreshLayout'", MaterialRefreshLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvPublicTitle = null;
    target.ibPublicLeft = null;
    target.ibPublicRight = null;
    target.rvEarningRecordList = null;
    target.materialRefreshLayout = null;

    // Detaches the one listener, whose closure holds target, before target itself is cleared.
    ibPublicLeftView.setOnClickListener(null);
    ibPublicLeftView = null;

    this.target = null;
  }
}
