/*
 * Connects a BindPhoneActivity to its layout. The constructor looks up seven views by resource id
 * and stores them in the activity's fields. Three of them get debounced click listeners that all
 * pass the clicked view to the activity's onClick(View), and the binder also keeps those three in
 * its own fields so unbind() can detach the listeners later. unbind() must follow the constructor
 * and may run only once: it clears the activity's view fields, removes the listeners, then nulls
 * target, which is what a second call detects.
 */
package com.syvilor.chat.view.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.syvilor.chat.R;

public class BindPhoneActivityBinder<T extends BindPhoneActivity> implements Unbinder {
  /**
   * Set by the constructor and nulled at the end of unbind(), so a null here means the bindings
   * are already cleared.
   */
  protected T target;

  private View bindphoneVerificationbtView;

  private View bindphoneBtView;

  private View ibPublicLeftView;

  /**
   * Each lookup throws if the id is absent from source or the view has a different type, and the
   * quoted description names the field or method in the error, so the layout must be in place
   * before this runs.
   */
  public BindPhoneActivityBinder(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.bindphonePhone = finder.findRequiredViewAsType(source, R.id.bindphone_phone, "field 'bindphonePhone'", EditText.class);
    target.bindphoneVerification = finder.findRequiredViewAsType(source, R.id.bindphone_verification, "field 'bindphoneVerification'", EditText.class);
    // Fetched as a plain View first so one reference can be cast for the field, kept for unbind(),
    // and given the listener.
    view = finder.findRequiredView(source, R.id.bindphone_verificationbt, "field 'bindphoneVerificationbt' and method 'onClick'");
    target.bindphoneVerificationbt = finder.castView(view, R.id.bindphone_verificationbt, "field 'bindphoneVerificationbt'", TextView.class);
    bindphoneVerificationbtView = view;
    // The listener forwards the clicked view, so the activity's one onClick must tell the three
    // views apart from the view it receives; debouncing drops a repeat click that arrives before
    // clicks are re-enabled on the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.bindphone_bt, "field 'bindphoneBt' and method 'onClick'");
    target.bindphoneBt = finder.castView(view, R.id.bindphone_bt, "field 'bindphoneBt'", TextView.class);
    bindphoneBtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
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
  }

  @Override
  public void unbind() {
    // Copied to a local so the guard and all the clearing below work on one reference.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.bindphonePhone = null;
    target.bindphoneVerification = null;
    target.bindphoneVerificationbt = null;
    target.bindphoneBt = null;
    target.tvPublicTitle = null;
    target.ibPublicLeft = null;
    target.ibPublicRight = null;

    // Removing each listener drops the view's reference to the anonymous listener, which captures
    // target.
    bindphoneVerificationbtView.setOnClickListener(null);
    bindphoneVerificationbtView = null;
    bindphoneBtView.setOnClickListener(null);
    bindphoneBtView = null;
    ibPublicLeftView.setOnClickListener(null);
    ibPublicLeftView = null;

    this.target = null;
  }
}
