/*
 * Binds a CallVideoPhoneActivity to its views. Eight views are looked up by id and written into
 * the activity's fields. Two more are looked up only to receive debounced click listeners that
 * call the activity's onClick(View); they have no activity field, so this binder's own fields are
 * the only references kept to them for unbind(). unbind() clears the eight fields, detaches both
 * listeners and nulls target, after which a second call throws IllegalStateException.
 */
package com.syvilor.chat.view.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.syvilor.chat.R;

public class CallVideoPhoneActivityBinder<T extends CallVideoPhoneActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind() finishes; the guard in unbind() relies on this.
   */
  protected T target;

  private View callvideophoneLaterView;

  private View callvideophoneBackView;

  public CallVideoPhoneActivityBinder(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.callvideophoneTime = finder.findRequiredViewAsType(source, R.id.callvideophone_time, "field 'callvideophoneTime'", TextView.class);
    target.callvideophoneGold = finder.findRequiredViewAsType(source, R.id.callvideophone_gold, "field 'callvideophoneGold'", TextView.class);
    target.giftRecview = finder.findRequiredViewAsType(source, R.id.gift_recview, "field 'giftRecview'", RecyclerView.class);
    target.callvideophoneCall = finder.findRequiredViewAsType(source, R.id.callvideophone_call, "field 'callvideophoneCall'", TextView.class);
    target.giftLayout = finder.findRequiredViewAsType(source, R.id.gift_layout, "field 'giftLayout'", RelativeLayout.class);
    target.timeLayout = finder.findRequiredViewAsType(source, R.id.time_layout, "field 'timeLayout'", RelativeLayout.class);
    target.laterLayout = finder.findRequiredViewAsType(source, R.id.later_layout, "field 'laterLayout'", RelativeLayout.class);
    target.hujiaoguniangPic = finder.findRequiredViewAsType(source, R.id.hujiaoguniang_pic, "field 'hujiaoguniangPic'", ImageView.class);
    // The description mentions only the method because no field receives this view, and a missing
    // id fails with that text.
    view = finder.findRequiredView(source, R.id.callvideophone_later, "method 'onClick'");
    callvideophoneLaterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.callvideophone_back, "method 'onClick'");
    callvideophoneBackView = view;
    // Both listeners forward to the same onClick, which receives the clicked view and must tell
    // callvideophone_later from callvideophone_back by it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.callvideophoneTime = null;
    target.callvideophoneGold = null;
    target.giftRecview = null;
    target.callvideophoneCall = null;
    target.giftLayout = null;
    target.timeLayout = null;
    target.laterLayout = null;
    target.hujiaoguniangPic = null;

    // Without clearing these, the two views would keep listeners that still capture target.
    callvideophoneLaterView.setOnClickListener(null);
    callvideophoneLaterView = null;
    callvideophoneBackView.setOnClickListener(null);
    callvideophoneBackView = null;

    this.target = null;
  }
}
