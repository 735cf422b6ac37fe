/*
 * Binds an ExpenseInviteEndHintActivity's hint text and its btn_i_know button, wiring the button
 * to the activity's no-argument onClick through a debounced listener; unbind() undoes both and can
 * run only once.
 */
package com.syvilor.chat.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.syvilor.chat.R;

public class ExpenseInviteEndHintActivityBinder<T extends ExpenseInviteEndHintActivity> implements Unbinder {
  protected T target;

  private View btnIKnowView;

  public ExpenseInviteEndHintActivityBinder(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.tvExpenseInviteEndHintText = finder.findRequiredViewAsType(source, R.id.tv_expense_invite_end_hint_text, "field 'tvExpenseInviteEndHintText'", TextView.class);
    view = finder.findRequiredView(source, R.id.btn_i_know, "field 'btnIKnow' and method 'onClick'");
    target.btnIKnow = finder.castView(view, R.id.btn_i_know, "field 'btnIKnow'", Button.class);
    btnIKnowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // The clicked view is not forwarded, since onClick takes no parameters and only this one
        // view calls it.
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvExpenseInviteEndHintText = null;
    target.btnIKnow = null;

    // The listener is removed through the binder's own field because target.btnIKnow was nulled
    // just above.
    btnIKnowView.setOnClickListener(null);
    btnIKnowView = null;

    this.target = null;
  }
}
