/*
 * Binds an ExpenseInviteActivity to its views. Nine activity fields are filled by id, including
 * two WaveView instances and a CircleImageView. Three of those views, ib_reject, ib_accept and
 * hongbao_btn, get debounced listeners that all pass the clicked view to the activity's onClick.
 * The binder keeps its own references to those three so unbind() can detach the listeners after
 * nulling the activity's fields. unbind() runs once; its final null of target makes any later call
 * throw.
 */
package com.syvilor.chat.view.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.syvilor.chat.R;
import com.syvilor.chat.view.customview.WaveView;

import de.hdodenhof.circleimageview.CircleImageView;

public class ExpenseInviteActivityBinder<T extends ExpenseInviteActivity> implements Unbinder {
  protected T target;

  /**
   * Private copies of the clickable views; only unbind() reads them.
   */
  private View ibRejectView;

  private View ibAcceptView;

  private View hongbaoBtnView;

  public ExpenseInviteActivityBinder(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // The view must be a CircleImageView from the imported library, otherwise the typed lookup
    // throws naming 'ivAvatar'.
    target.ivAvatar = finder.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", CircleImageView.class);
    target.tvUserName = finder.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.tvCoinValue = finder.findRequiredViewAsType(source, R.id.tv_coin_value, "field 'tvCoinValue'", TextView.class);
    target.tvDesc = finder.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    view = finder.findRequiredView(source, R.id.ib_reject, "field 'ibReject' and method 'onClick'");
    target.ibReject = finder.castView(view, R.id.ib_reject, "field 'ibReject'", ImageButton.class);
    ibRejectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // Reject and accept share one handler, so onClick receives the clicked view and must
    // distinguish them itself.
    view = finder.findRequiredView(source, R.id.ib_accept, "field 'ibAccept' and method 'onClick'");
    target.ibAccept = finder.castView(view, R.id.ib_accept, "field 'ibAccept'", ImageButton.class);
    ibAcceptView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.wwWave = finder.findRequiredViewAsType(source, R.id.ww_wave, "field 'wwWave'", WaveView.class);
    target.wwWave2 = finder.findRequiredViewAsType(source, R.id.ww_wave2, "field 'wwWave2'", WaveView.class);
    view = finder.findRequiredView(source, R.id.hongbao_btn, "field 'hongbaoBtn' and method 'onClick'");
    target.hongbaoBtn = finder.castView(view, R.id.hongbao_btn, "field 'hongbaoBtn'", ImageButton.class);
    hongbaoBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivAvatar = null;
    target.tvUserName = null;
    target.tvCoinValue = null;
    target.tvDesc = null;
    target.ibReject = null;
    target.ibAccept = null;
    target.wwWave = null;
    target.wwWave2 = null;
    target.hongbaoBtn = null;

    // Each listener captures target, so removing it stops these views from keeping the activity
    // reachable through the listener.
    ibRejectView.setOnClickListener(null);
    ibRejectView = null;
    ibAcceptView.setOnClickListener(null);
    ibAcceptView = null;
    hongbaoBtnView.setOnClickListener(null);
    hongbaoBtnView = null;

    this.target = null;
  }
}
