/*
 * Binds PayPreviewActivity's amount EditText, amount-list RecyclerView, pay-record row, header
 * title and buttons and an amount TextView to its fields. Three of these, the pay-record row and
 * both header buttons, get debounced click listeners that forward the clicked view to the
 * activity's onClick(View). unbind nulls all seven fields, detaches the three listeners and clears
 * the target, so it can run only once per binding.
 */
package com.syvilor.chat.view.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.syvilor.chat.R;

public class PayPreviewActivityBinding<T extends PayPreviewActivity> implements Unbinder {
  protected T target;

  /**
   * Plain View references to the three clickable views, kept so unbind can remove their listeners
   * after the typed fields are nulled.
   */
  private View rlPayRecordView;

  private View ibPublicLeftView;

  private View ibPublicRightView;

  public PayPreviewActivityBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws at bind time, naming the field, if the id is missing or the
    // view is not an EditText.
    target.etMoneyNumber = finder.findRequiredViewAsType(source, R.id.et_money_number, "field 'etMoneyNumber'", EditText.class);
    target.recyclerViewMoneyNumberList = finder.findRequiredViewAsType(source, R.id.recyclerView_money_number_list, "field 'recyclerViewMoneyNumberList'", RecyclerView.class);
    view = finder.findRequiredView(source, R.id.rl_pay_record, "field 'rlPayRecord' and method 'onClick'");
    target.rlPayRecord = finder.castView(view, R.id.rl_pay_record, "field 'rlPayRecord'", RelativeLayout.class);
    rlPayRecordView = view;
    // Clicks are debounced, so a quick double tap reaches onClick once; the row is passed so the
    // activity can tell it from the header buttons.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvPublicTitle = finder.findRequiredViewAsType(source, R.id.tv_public_title, "field 'tvPublicTitle'", TextView.class);
    view = finder.findRequiredView(source, R.id.ib_public_left, "field 'ibPublicLeft' and method 'onClick'");
    target.ibPublicLeft = finder.castView(view, R.id.ib_public_left, "field 'ibPublicLeft'", ImageButton.class);
    ibPublicLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Unlike the screens that only look it up, here the right header button is clickable too, so
    // it is found as a plain View and saved for unbind.
    view = finder.findRequiredView(source, R.id.ib_public_right, "field 'ibPublicRight' and method 'onClick'");
    target.ibPublicRight = finder.castView(view, R.id.ib_public_right, "field 'ibPublicRight'", ImageButton.class);
    ibPublicRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvMoneyNumber = finder.findRequiredViewAsType(source, R.id.tv_money_number, "field 'tvMoneyNumber'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Throws on a repeat call, since the first unbind sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etMoneyNumber = null;
    target.recyclerViewMoneyNumberList = null;
    target.rlPayRecord = null;
    target.tvPublicTitle = null;
    target.ibPublicLeft = null;
    target.ibPublicRight = null;
    target.tvMoneyNumber = null;

    // Removing the listeners drops the anonymous classes that capture target, so the views no
    // longer keep the activity reachable.
    rlPayRecordView.setOnClickListener(null);
    rlPayRecordView = null;
    ibPublicLeftView.setOnClickListener(null);
    ibPublicLeftView = null;
    ibPublicRightView.setOnClickListener(null);
    ibPublicRightView = null;

    this.target = null;
  }
}
