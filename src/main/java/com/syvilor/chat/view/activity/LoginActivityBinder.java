/*
 * Binds a LoginActivity to its four login buttons and two text views. Each button,
 * btn_wechat_login, btn_qq_login, btn_sina_login and btn_mumayi_login, is stored in the activity
 * and given a debounced listener that passes the clicked view to the activity's shared onClick.
 * The buttons are also kept in private fields so unbind() can detach all four listeners once the
 * activity fields are cleared. The two text views get no listener. unbind() may run once; its last
 * step nulls target, which the guard at its start checks.
 */
package com.syvilor.chat.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.syvilor.chat.R;

public class LoginActivityBinder<T extends LoginActivity> implements Unbinder {
  protected T target;

  /**
   * One private reference per listened button, read only by unbind().
   */
  private View btnWechatLoginView;

  private View btnQqLoginView;

  private View btnSinaLoginView;

  private View btnMumayiLoginView;

  public LoginActivityBinder(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    view = finder.findRequiredView(source, R.id.btn_wechat_login, "field 'btnWechatLogin' and method 'onClick'");
    target.btnWechatLogin = finder.castView(view, R.id.btn_wechat_login, "field 'btnWechatLogin'", Button.class);
    btnWechatLoginView = view;
    // All four listeners call the same onClick with the clicked view, so the activity must branch
    // on that view; debouncing stops a double tap from reaching it twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_qq_login, "field 'btnQqLogin' and method 'onClick'");
    target.btnQqLogin = finder.castView(view, R.id.btn_qq_login, "field 'btnQqLogin'", Button.class);
    btnQqLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_sina_login, "field 'btnSinaLogin' and method 'onClick'");
    target.btnSinaLogin = finder.castView(view, R.id.btn_sina_login, "field 'btnSinaLogin'", Button.class);
    btnSinaLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_mumayi_login, "field 'btnMumayiLogin' and method 'onClick'");
    target.btnMumayiLogin = finder.castView(view, R.id.btn_mumayi_login, "field 'btnMumayiLogin'", Button.class);
    btnMumayiLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // ivTop is cast to TextView, so the layout's iv_top must be a TextView or the lookup throws
    // naming 'ivTop'.
    target.ivTop = finder.findRequiredViewAsType(source, R.id.iv_top, "field 'ivTop'", TextView.class);
    target.tvGotoProtocol = finder.findRequiredViewAsType(source, R.id.tv_goto_protocol, "field 'tvGotoProtocol'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.btnWechatLogin = null;
    target.btnQqLogin = null;
    target.btnSinaLogin = null;
    target.btnMumayiLogin = null;
    target.ivTop = null;
    target.tvGotoProtocol = null;

    // Listeners are removed after the fields are cleared, through the private references, so the
    // buttons stop holding listeners that capture target.
    btnWechatLoginView.setOnClickListener(null);
    btnWechatLoginView = null;
    btnQqLoginView.setOnClickListener(null);
    btnQqLoginView = null;
    btnSinaLoginView.setOnClickListener(null);
    btnSinaLoginView = null;
    btnMumayiLoginView.setOnClickListener(null);
    btnMumayiLoginView = null;

    this.target = null;
  }
}
