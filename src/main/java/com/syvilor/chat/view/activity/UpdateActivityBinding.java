/*
 * Binds UpdateActivity's content text, left button text, update-now text and panel, and routes
 * update-now clicks to onClick(View); unbind undoes this exactly once.
 */
package com.syvilor.chat.view.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.syvilor.chat.R;

/**
 * Binds the views and the update-now click handler of UpdateActivity.
 */

public class UpdateActivityBinding<T extends UpdateActivity> implements Unbinder {
  protected T target;

  private View viewUpdataNow;

  public UpdateActivityBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.updateNewcontent = finder.findRequiredViewAsType(source, R.id.update_newcontent, "field 'updateNewcontent'", TextView.class);
    // Bound as a field only; this binding sets no listener on it.
    target.updataLeftbtn = finder.findRequiredViewAsType(source, R.id.updata_leftbtn, "field 'updataLeftbtn'", TextView.class);
    View view = finder.findRequiredView(source, R.id.updata_now, "field 'updataNow' and method 'onClick'");
    target.updataNow = finder.castView(view, R.id.updata_now, "field 'updataNow'", TextView.class);
    viewUpdataNow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The view is passed along to match the activity's onClick(View) signature, even though
        // only one view routes here.
        target.onClick(v);
      }
    });
    target.updatePanel = finder.findRequiredViewAsType(source, R.id.update_panel, "field 'updatePanel'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.updateNewcontent = null;
    target.updataLeftbtn = null;
    target.updataNow = null;
    target.updatePanel = null;

    // Detaching the listener releases the anonymous class holding target; viewUpdataNow is still
    // set because only the activity's field was nulled above.
    viewUpdataNow.setOnClickListener(null);
    viewUpdataNow = null;

    this.target = null;
  }
}
