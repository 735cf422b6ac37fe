/*
 * Binds the required ViewPager with id callvideo_main_viewpage into a CallVideoFragment's
 * callvideoMainViewpage field at construction, and unbind clears that field and the binder's own
 * target reference.
 */
package com.syvilor.chat.view.fragment;

import android.support.v4.view.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.syvilor.chat.R;

public class CallVideoFragmentBinder<T extends CallVideoFragment> implements Unbinder {
  protected T target;

  public CallVideoFragmentBinder(T target, Finder finder, Object source) {
    this.target = target;

    target.callvideoMainViewpage = finder.findRequiredViewAsType(source, R.id.callvideo_main_viewpage, "field 'callvideoMainViewpage'", ViewPager.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws, so each binder can be unbound only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.callvideoMainViewpage = null;

    this.target = null;
  }
}
