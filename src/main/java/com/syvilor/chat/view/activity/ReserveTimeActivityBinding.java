/*
 * Binds ReserveTimeActivity's month, day, start and end hour and minute pickers plus a value text
 * view, and routes cancel and ok clicks to one onClick(View). Lookups run in the constructor and
 * throw if an id is missing or has another type, so the layout must be set first. unbind nulls
 * every field, detaches both listeners and may be called only once.
 */
package com.syvilor.chat.view.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.syvilor.chat.R;
import com.syvilor.chat.view.customview.MyNumberPicker;

/**
 * Binds the pickers and the cancel/ok click handlers of ReserveTimeActivity.
 */

public class ReserveTimeActivityBinding<T extends ReserveTimeActivity> implements Unbinder {
  protected T target;

  /**
   * The cancel and ok views are kept here so their listeners can still be cleared on unbind after
   * the activity's matching fields are nulled.
   */
  private View viewTvCancel;
  private View viewTvOk;

  public ReserveTimeActivityBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.npNumberPickerByMonth = finder.findRequiredViewAsType(source, R.id.np_number_picker_by_month, "field 'npNumberPickerByMonth'", MyNumberPicker.class);
    target.npNumberPickerByDay = finder.findRequiredViewAsType(source, R.id.np_number_picker_by_day, "field 'npNumberPickerByDay'", MyNumberPicker.class);
    View view = finder.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onClick'");
    target.tvCancel = finder.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    viewTvCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The local view is reused for the second clickable view; the first one is already saved in
    // viewTvCancel.
    view = finder.findRequiredView(source, R.id.tv_ok, "field 'tvOk' and method 'onClick'");
    target.tvOk = finder.castView(view, R.id.tv_ok, "field 'tvOk'", TextView.class);
    viewTvOk = view;
    // Debouncing is shared across these listeners, so tapping cancel and ok in the same instant
    // delivers only the first tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.npNumberPickerByStartHour = finder.findRequiredViewAsType(source, R.id.np_number_picker_by_start_hour, "field 'npNumberPickerByStartHour'", MyNumberPicker.class);
    target.npNumberPickerByStartMinute = finder.findRequiredViewAsType(source, R.id.np_number_picker_by_start_minute, "field 'npNumberPickerByStartMinute'", MyNumberPicker.class);
    target.npNumberPickerByEndHour = finder.findRequiredViewAsType(source, R.id.np_number_picker_by_end_hour, "field 'npNumberPickerByEndHour'", MyNumberPicker.class);
    target.npNumberPickerByEndMinute = finder.findRequiredViewAsType(source, R.id.np_number_picker_by_end_minute, "field 'npNumberPickerByEndMinute'", MyNumberPicker.class);
    // Bound as TextView, so any TextView subclass in the layout passes the type check.
    target.etNeedValue = finder.findRequiredViewAsType(source, R.id.et_need_value, "field 'etNeedValue'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.npNumberPickerByMonth = null;
    target.npNumberPickerByDay = null;
    target.tvCancel = null;
    target.tvOk = null;
    target.npNumberPickerByStartHour = null;
    target.npNumberPickerByStartMinute = null;
    target.npNumberPickerByEndHour = null;
    target.npNumberPickerByEndMinute = null;
    target.etNeedValue = null;

    viewTvCancel.setOnClickListener(null);
    viewTvCancel = null;
    viewTvOk.setOnClickListener(null);
    viewTvOk = null;

    // Clearing target last makes any later unbind hit the already-cleared check.
    this.target = null;
  }
}
