/*
 * Binds MatchingActivity to its layout. The constructor looks up nine views by resource id in the
 * given source, assigns each to a field of the activity, and routes debounced clicks on four of
 * them to the activity's onClick(View). unbind undoes both halves: it clears the activity's view
 * fields, then detaches the four listeners. The target reference also acts as the bound-or-cleared
 * flag, so the constructor runs once and unbind may run at most once after it.
 */
package com.syvilor.chat.view.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.syvilor.chat.R;

/**
 * Fields are assigned directly on T, so the activity must keep them visible to this package and
 * typed to match the casts below.
 */
public class MatchingActivityBinding<T extends MatchingActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind, which reads null here as already cleared.
   */
  protected T target;

  /**
   * Each of these four keeps a clickable view as a plain View, so unbind can still detach its
   * listener after the activity's typed fields are nulled.
   */
  private View ivUserCenterView;

  private View randomEntranceView;

  private View orderEntranceView;

  private View searchInputLayoutView;

  public MatchingActivityBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // findRequiredView throws, naming the field and method from this description, when the id is
    // absent, so a layout without this view fails at bind time rather than with a later null.
    view = finder.findRequiredView(source, R.id.iv_user_center, "field 'ivUserCenter' and method 'onClick'");
    // castView throws, naming the field, if the found view is not an ImageButton or subclass.
    target.ivUserCenter = finder.castView(view, R.id.iv_user_center, "field 'ivUserCenter'", ImageButton.class);
    ivUserCenterView = view;
    // Butter Knife's debouncing listener ignores clicks until a runnable it posts re-enables them,
    // so a fast double tap reaches onClick once; passing v lets the activity tell the four wired
    // views apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Views with no click handler are found and cast in one call and need no saved View field.
    target.ivMessageCenter = finder.findRequiredViewAsType(source, R.id.maching_message_center, "field 'ivMessageCenter'", ImageButton.class);
    view = finder.findRequiredView(source, R.id.random_entrance, "field 'randomEntrance' and method 'onClick'");
    target.randomEntrance = finder.castView(view, R.id.random_entrance, "field 'randomEntrance'", TextView.class);
    randomEntranceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.order_entrance, "field 'orderEntrance' and method 'onClick'");
    target.orderEntrance = finder.castView(view, R.id.order_entrance, "field 'orderEntrance'", TextView.class);
    orderEntranceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.machingMessageRed = finder.findRequiredViewAsType(source, R.id.maching_message_red, "field 'machingMessageRed'", TextView.class);
    view = finder.findRequiredView(source, R.id.search_input_layout, "field 'searchInputLayout' and method 'onClick'");
    target.searchInputLayout = finder.castView(view, R.id.search_input_layout, "field 'searchInputLayout'", RelativeLayout.class);
    searchInputLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.orderSearchBt = finder.findRequiredViewAsType(source, R.id.order_search_bt, "field 'orderSearchBt'", Button.class);
    target.matchingFragmentReplace = finder.findRequiredViewAsType(source, R.id.matching_fragment_replace, "field 'matchingFragmentReplace'", ViewPager.class);
    target.machingSerchBt = finder.findRequiredViewAsType(source, R.id.maching_serch_bt, "field 'machingSerchBt'", ImageButton.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second call finds target null and throws, so each binding pairs with exactly one unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivUserCenter = null;
    target.ivMessageCenter = null;
    target.randomEntrance = null;
    target.orderEntrance = null;
    target.machingMessageRed = null;
    target.searchInputLayout = null;
    target.orderSearchBt = null;
    target.matchingFragmentReplace = null;
    target.machingSerchBt = null;

    // Each listener is an anonymous class capturing target, so removing it keeps the views from
    // holding the activity reachable.
    ivUserCenterView.setOnClickListener(null);
    ivUserCenterView = null;
    randomEntranceView.setOnClickListener(null);
    randomEntranceView = null;
    orderEntranceView.setOnClickListener(null);
    orderEntranceView = null;
    searchInputLayoutView.setOnClickListener(null);
    searchInputLayoutView = null;

    // Cleared last so the guard above trips on any later call.
    this.target = null;
  }
}
