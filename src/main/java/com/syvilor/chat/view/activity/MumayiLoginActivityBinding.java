/*
 * Binds the login activity's two text inputs, login button and root layout to its fields, and
 * sends debounced taps on the button to the activity's no-argument onClick(). unbind clears those
 * four fields, detaches the listener and marks the binding spent, so it may run only once.
 */
package com.syvilor.chat.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.syvilor.chat.R;

public class MumayiLoginActivityBinding<T extends MumayiLoginActivity> implements Unbinder {
  protected T target;

  /**
   * Saved separately so the listener can be removed even after btnLogin on the activity is nulled.
   */
  private View btnLoginView;

  public MumayiLoginActivityBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.etPwd = finder.findRequiredViewAsType(source, R.id.et_pwd, "field 'etPwd'", EditText.class);
    target.etUsername = finder.findRequiredViewAsType(source, R.id.et_username, "field 'etUsername'", EditText.class);
    view = finder.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onClick'");
    target.btnLogin = finder.castView(view, R.id.btn_login, "field 'btnLogin'", Button.class);
    btnLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Debouncing means a quick second tap is ignored until the listener's posted re-enable
        // runs, so one burst of taps calls onClick once.
        target.onClick();
      }
    });
    target.activityMumayiLogin = finder.findRequiredViewAsType(source, R.id.activity_mumayi_login, "field 'activityMumayiLogin'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Throws if unbind already ran, since that run sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etPwd = null;
    target.etUsername = null;
    target.btnLogin = null;
    target.activityMumayiLogin = null;

    btnLoginView.setOnClickListener(null);
    btnLoginView = null;

    this.target = null;
  }
}
