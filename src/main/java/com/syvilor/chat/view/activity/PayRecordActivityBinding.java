/*
 * Looks up PayRecordActivity's views by id through the Finder, stores them in the activity's
 * fields and sends back-button clicks to its no-argument onClick; unbind clears all of it. The
 * constructor needs the layout holding these ids to be in place, and unbind may run only once.
 */
package com.syvilor.chat.view.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.cjj.MaterialRefreshLayout;
import com.syvilor.chat.R;

/**
 * Binds the views and the back-button click handler of PayRecordActivity.
 */

public class PayRecordActivityBinding<T extends PayRecordActivity> implements Unbinder {
  protected T target;

  /**
   * Kept apart from the activity's field so unbind can still detach the listener, whose closure
   * holds target, after that field is nulled.
   */
  private View viewIbPublicLeft;

  public PayRecordActivityBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // Each required lookup throws, naming the field in the message, if the id is missing or the
    // view is not of the given class.
    target.rvPayRecordList = finder.findRequiredViewAsType(source, R.id.rv_pay_record_list, "field 'rvPayRecordList'", RecyclerView.class);
    target.activityPayRecord = finder.findRequiredViewAsType(source, R.id.activity_pay_record, "field 'activityPayRecord'", LinearLayout.class);
    target.tvPublicTitle = finder.findRequiredViewAsType(source, R.id.tv_public_title, "field 'tvPublicTitle'", TextView.class);
    View view = finder.findRequiredView(source, R.id.ib_public_left, "field 'ibPublicLeft' and method 'onClick'");
    target.ibPublicLeft = finder.castView(view, R.id.ib_public_left, "field 'ibPublicLeft'", ImageButton.class);
    viewIbPublicLeft = view;
    // The debouncing listener ignores clicks arriving before the main thread re-enables it, so a
    // quick double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
    target.ibPublicRight = finder.findRequiredViewAsType(source, R.id.ib_public_right, "field 'ibPublicRight'", ImageButton.class);
    target.rlNotData = finder.findRequiredViewAsType(source, R.id.rl_not_data, "field 'rlNotData'", RelativeLayout.class);
    target.materialRefreshLayout = finder.findRequiredViewAsType(source, R.id.refresh, "field 'materialRefreshLayout'", MaterialRefreshLayout.class);
    target.ivNotDataImg = finder.findRequiredViewAsType(source, R.id.iv_not_data_img, "field 'ivNotDataImg'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind fails here rather than touching the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rvPayRecordList = null;
    target.activityPayRecord = null;
    target.tvPublicTitle = null;
    target.ibPublicLeft = null;
    target.ibPublicRight = null;
    target.rlNotData = null;
    target.materialRefreshLayout = null;
    target.ivNotDataImg = null;
    viewIbPublicLeft.setOnClickListener(null);
    viewIbPublicLeft = null;

    this.target = null;
  }
}
