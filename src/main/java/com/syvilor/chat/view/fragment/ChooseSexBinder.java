/*
 * The constructor writes four required views into a ChooseSexFragment's fields and attaches
 * debouncing click listeners to three more views, each forwarding the clicked view to the
 * fragment's single onClick method. unbind nulls the four fields, detaches all three listeners and
 * drops the target. It throws IllegalStateException if the bindings were already cleared, so it
 * runs once per binder.
 */
package com.syvilor.chat.view.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.syvilor.chat.R;

public class ChooseSexBinder<T extends ChooseSexFragment> implements Unbinder {
  protected T target;

  /**
   * The three clickable views are not fields of the fragment, so the binder keeps them itself only
   * to detach their listeners in unbind.
   */
  private View sexManView;

  private View loginSureView;

  private View sexWomanView;

  public ChooseSexBinder(final T target, Finder finder, Object source) {
    this.target = target;

    target.loginAvatar = finder.findRequiredViewAsType(source, R.id.login_avatar, "field 'loginAvatar'", ImageView.class);
    target.loginNickname = finder.findRequiredViewAsType(source, R.id.login_nickname, "field 'loginNickname'", TextView.class);
    target.userinfoSexmanIv = finder.findRequiredViewAsType(source, R.id.userinfo_sexman_iv, "field 'userinfoSexmanIv'", ImageView.class);
    target.userinfoSexwomanIv = finder.findRequiredViewAsType(source, R.id.userinfo_sexwoman_iv, "field 'userinfoSexwomanIv'", ImageView.class);
    View view;
    // The lookup description names only the method, because this view is bound for its click and
    // never stored on the fragment.
    view = finder.findRequiredView(source, R.id.userinfo_sexman, "method 'onClick'");
    sexManView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.login_sure, "method 'onClick'");
    loginSureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.userinfo_sexwoman, "method 'onClick'");
    sexWomanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.loginAvatar = null;
    target.loginNickname = null;
    target.userinfoSexmanIv = null;
    target.userinfoSexwomanIv = null;

    // Each listener is removed before its view reference is dropped, since every listener captures
    // the target fragment.
    sexManView.setOnClickListener(null);
    sexManView = null;
    loginSureView.setOnClickListener(null);
    loginSureView = null;
    sexWomanView.setOnClickListener(null);
    sexWomanView = null;

    this.target = null;
  }
}
