/*
 * Binds WebActivity's web view and title bar. The back button's clicks go to the activity's
 * no-argument onClick(). unbind() clears the three fields and the one listener, and can run only
 * once.
 */
package com.syvilor.chat.view.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.syvilor.chat.R;

public class WebActivityUnbinder<T extends WebActivity> implements Unbinder {
  protected T target;

  private View ibPublicLeftView;

  public WebActivityUnbinder(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // Looked up first, so a missing web view is reported before any title-bar view.
    target.webView = finder.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    target.tvPublicTitle = finder.findRequiredViewAsType(source, R.id.tv_public_title, "field 'tvPublicTitle'", TextView.class);
    view = finder.findRequiredView(source, R.id.ib_public_left, "field 'ibPublicLeft' and method 'onClick'");
    target.ibPublicLeft = finder.castView(view, R.id.ib_public_left, "field 'ibPublicLeft'", ImageButton.class);
    ibPublicLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // No view is passed, so the handler cannot tell views apart; only this button is wired to
        // it.
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Throws on a repeat call, because target is set to null at the end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.webView = null;
    target.tvPublicTitle = null;
    target.ibPublicLeft = null;

    ibPublicLeftView.setOnClickListener(null);
    ibPublicLeftView = null;

    this.target = null;
  }
}
