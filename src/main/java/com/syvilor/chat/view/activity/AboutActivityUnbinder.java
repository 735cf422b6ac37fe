/*
 * Binds the about screen's views from the layout into the activity's fields. Clicks on the back
 * button and the feedback button go to the activity's onClick(View). All lookups happen in the
 * constructor, so a missing view or a view of the wrong type fails there, when the screen is
 * bound, rather than at first use. unbind() may run only once; it clears the six fields, detaches
 * both listeners and marks the instance spent.
 */
package com.syvilor.chat.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.syvilor.chat.R;

public class AboutActivityUnbinder<T extends AboutActivity> implements Unbinder {
  protected T target;

  /**
   * Kept apart from target.ibPublicLeft so unbind() can still reach this view after it has nulled
   * the activity's fields.
   */
  private View ibPublicLeftView;

  private View btnFeedbackView;

  public AboutActivityUnbinder(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.tvPublicTitle = finder.findRequiredViewAsType(source, R.id.tv_public_title, "field 'tvPublicTitle'", TextView.class);
    view = finder.findRequiredView(source, R.id.ib_public_left, "field 'ibPublicLeft' and method 'onClick'");
    target.ibPublicLeft = finder.castView(view, R.id.ib_public_left, "field 'ibPublicLeft'", ImageButton.class);
    ibPublicLeftView = view;
    // The anonymous listener captures target, so the view keeps the activity reachable until
    // unbind() removes the listener. The debouncing base drops clicks that arrive in quick
    // succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The right-hand button is bound but gets no listener here, so unbind() only nulls its field.
    target.ibPublicRight = finder.findRequiredViewAsType(source, R.id.ib_public_right, "field 'ibPublicRight'", ImageButton.class);
    target.ivAboutTopImg = finder.findRequiredViewAsType(source, R.id.iv_about_top_img, "field 'ivAboutTopImg'", ImageView.class);
    target.tvVersionName = finder.findRequiredViewAsType(source, R.id.tv_version_name, "field 'tvVersionName'", TextView.class);
    view = finder.findRequiredView(source, R.id.btn_feedback, "field 'btnFeedback' and method 'onClick'");
    target.btnFeedback = finder.castView(view, R.id.btn_feedback, "field 'btnFeedback'", Button.class);
    btnFeedbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second call finds target null and throws, because the last step of this method clears it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvPublicTitle = null;
    target.ibPublicLeft = null;
    target.ibPublicRight = null;
    target.ivAboutTopImg = null;
    target.tvVersionName = null;
    target.btnFeedback = null;

    ibPublicLeftView.setOnClickListener(null);
    ibPublicLeftView = null;
    btnFeedbackView.setOnClickListener(null);
    btnFeedbackView = null;

    this.target = null;
  }
}
