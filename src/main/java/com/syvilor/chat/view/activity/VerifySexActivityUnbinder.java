/*
 * Binds VerifySexActivity's single submit button and sends its clicks to the activity's
 * no-argument onClick(). unbind() clears the field and the listener, and may run only once.
 */
package com.syvilor.chat.view.activity;

import android.view.View;
import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.syvilor.chat.R;

public class VerifySexActivityUnbinder<T extends VerifySexActivity> implements Unbinder {
  protected T target;

  private View ibSubmitView;

  public VerifySexActivityUnbinder(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    view = finder.findRequiredView(source, R.id.ib_submit, "field 'ibSubmit' and method 'onClick'");
    target.ibSubmit = finder.castView(view, R.id.ib_submit, "field 'ibSubmit'", ImageButton.class);
    ibSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // No view is passed, unlike the other screens, which works because only one view is wired
        // to this handler.
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind() throws here because target is set to null at the end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ibSubmit = null;

    ibSubmitView.setOnClickListener(null);
    ibSubmitView = null;

    this.target = null;
  }
}
