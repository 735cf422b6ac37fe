/*
 * Binds an EarningActivity to its title bar, balance text, record row and button. The constructor
 * writes six views into the activity's fields and gives three of them, ib_public_left,
 * ll_earning_record and btn_enchashment, debounced listeners that pass the clicked view to the
 * activity's onClick. It keeps those three in private fields so unbind() can remove their
 * listeners after clearing the activity fields. unbind() ends by nulling target, so it can run
 * only once.
 */
package com.syvilor.chat.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.syvilor.chat.R;

public class EarningActivityBinder<T extends EarningActivity> implements Unbinder {
  protected T target;

  /**
   * These three private fields mirror the clickable views, so unbind() can remove their listeners
   * without reading the activity's fields, which it nulls first.
   */
  private View llEarningRecordView;

  private View ibPublicLeftView;

  private View btnEnchashmentView;

  public EarningActivityBinder(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.tvPublicTitle = finder.findRequiredViewAsType(source, R.id.tv_public_title, "field 'tvPublicTitle'", TextView.class);
    view = finder.findRequiredView(source, R.id.ib_public_left, "field 'ibPublicLeft' and method 'onClick'");
    target.ibPublicLeft = finder.castView(view, R.id.ib_public_left, "field 'ibPublicLeft'", ImageButton.class);
    ibPublicLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.ibPublicRight = finder.findRequiredViewAsType(source, R.id.ib_public_right, "field 'ibPublicRight'", ImageButton.class);
    target.tvEarningMoneyNumber = finder.findRequiredViewAsType(source, R.id.tv_earning_money_number, "field 'tvEarningMoneyNumber'", TextView.class);
    // ll_earning_record is a LinearLayout; setting a click listener on it makes it clickable.
    view = finder.findRequiredView(source, R.id.ll_earning_record, "field 'llEarningRecord' and method 'onClick'");
    target.llEarningRecord = finder.castView(view, R.id.ll_earning_record, "field 'llEarningRecord'", LinearLayout.class);
    llEarningRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_enchashment, "field 'btnEnchashment' and method 'onClick'");
    target.btnEnchashment = finder.castView(view, R.id.btn_enchashment, "field 'btnEnchashment'", Button.class);
    btnEnchashmentView = view;
    // Debounced like the others: a second tap arriving before clicks are re-enabled on the main
    // thread is dropped rather than reaching onClick twice.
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
    // A second unbind() fails here, because the first one ends by nulling target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvPublicTitle = null;
    target.ibPublicLeft = null;
    target.ibPublicRight = null;
    target.tvEarningMoneyNumber = null;
    target.llEarningRecord = null;
    target.btnEnchashment = null;

    ibPublicLeftView.setOnClickListener(null);
    ibPublicLeftView = null;
    llEarningRecordView.setOnClickListener(null);
    llEarningRecordView = null;
    btnEnchashmentView.setOnClickListener(null);
    btnEnchashmentView = null;

    this.target = null;
  }
}
