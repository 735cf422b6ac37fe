/*
 * Binds a CoverSettingActivity to its layout by filling seven activity fields with views found by
 * id. Two of those views, ib_public_left and my_cover_switch, also get debounced listeners that
 * pass the clicked view to the activity's onClick. The constructor keeps those two views in
 * private fields so unbind() can remove the listeners. After unbind() both the activity fields and
 * the binder's own fields are null, and another unbind() throws.
 */
package com.syvilor.chat.view.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.syvilor.chat.R;
import com.syvilor.chat.view.customview.UserCenterItemView;

public class CoverSettingActivityBinder<T extends CoverSettingActivity> implements Unbinder {
  protected T target;

  /**
   * Held only so unbind() can detach its listener; it is the same object as target.ibPublicLeft
   * until unbinding.
   */
  private View ibPublicLeftView;

  private View myCoverSwitchView;

  public CoverSettingActivityBinder(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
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
    target.ibPublicRightAddtime = finder.findRequiredViewAsType(source, R.id.ib_public_right_addtime, "field 'ibPublicRightAddtime'", TextView.class);
    // my_cover_switch is cast to UserCenterItemView, so the layout must declare that type or
    // castView throws with the quoted description.
    view = finder.findRequiredView(source, R.id.my_cover_switch, "field 'myCoverSwitch' and method 'onClick'");
    target.myCoverSwitch = finder.castView(view, R.id.my_cover_switch, "field 'myCoverSwitch'", UserCenterItemView.class);
    myCoverSwitchView = view;
    // Shares onClick with ib_public_left; the activity receives the clicked view and must branch
    // on it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.myCoverSettingValue = finder.findRequiredViewAsType(source, R.id.my_cover_setting_value, "field 'myCoverSettingValue'", UserCenterItemView.class);
    target.activityCoverSetting = finder.findRequiredViewAsType(source, R.id.activity_cover_setting, "field 'activityCoverSetting'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvPublicTitle = null;
    target.ibPublicLeft = null;
    target.ibPublicRight = null;
    target.ibPublicRightAddtime = null;
    target.myCoverSwitch = null;
    target.myCoverSettingValue = null;
    target.activityCoverSetting = null;

    // The target fields were nulled above, so the listeners are reached through these private
    // fields instead.
    ibPublicLeftView.setOnClickListener(null);
    ibPublicLeftView = null;
    myCoverSwitchView.setOnClickListener(null);
    myCoverSwitchView = null;

    this.target = null;
  }
}
