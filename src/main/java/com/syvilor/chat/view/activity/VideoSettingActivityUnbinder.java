/*
 * Binds the video settings screen's title bar, container layout and seven UserCenterItemView rows
 * into VideoSettingActivity's fields. Only the back button gets a listener from this class,
 * calling onClick(View). The right button, container and rows are only assigned. unbind() nulls
 * the eleven fields, detaches the single listener, then clears target so a repeat call throws.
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

public class VideoSettingActivityUnbinder<T extends VideoSettingActivity> implements Unbinder {
  protected T target;

  /**
   * The only view kept here, since the back button is the only one this class attaches a listener
   * to.
   */
  private View ibPublicLeftView;

  public VideoSettingActivityUnbinder(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.tvPublicTitle = finder.findRequiredViewAsType(source, R.id.tv_public_title, "field 'tvPublicTitle'", TextView.class);
    view = finder.findRequiredView(source, R.id.ib_public_left, "field 'ibPublicLeft' and method 'onClick'");
    target.ibPublicLeft = finder.castView(view, R.id.ib_public_left, "field 'ibPublicLeft'", ImageButton.class);
    ibPublicLeftView = view;
    // Clicks from the back button reach target.onClick(View) with that button as argument, after
    // the debouncing base filters rapid repeats.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.ibPublicRight = finder.findRequiredViewAsType(source, R.id.ib_public_right, "field 'ibPublicRight'", ImageButton.class);
    // The container is typed as LinearLayout; a different layout class at this id fails the
    // lookup.
    target.activityCoverSetting = finder.findRequiredViewAsType(source, R.id.activity_cover_setting, "field 'activityCoverSetting'", LinearLayout.class);
    // Seven rows share the UserCenterItemView type. None gets a listener from this class, so any
    // click handling for them is not set up by this binder.
    target.myTimePlan = finder.findRequiredViewAsType(source, R.id.my_time_plan, "field 'myTimePlan'", UserCenterItemView.class);
    target.reserveTimeSetting = finder.findRequiredViewAsType(source, R.id.reserve_time_setting, "field 'reserveTimeSetting'", UserCenterItemView.class);
    target.myTimePlanAddTag = finder.findRequiredViewAsType(source, R.id.my_time_plan_add_tag, "field 'myTimePlanAddTag'", UserCenterItemView.class);
    target.myCoverSwitch = finder.findRequiredViewAsType(source, R.id.my_cover_switch, "field 'myCoverSwitch'", UserCenterItemView.class);
    target.myCoverSettingValue = finder.findRequiredViewAsType(source, R.id.my_cover_setting_value, "field 'myCoverSettingValue'", UserCenterItemView.class);
    target.myReserveSwitch = finder.findRequiredViewAsType(source, R.id.my_reserve_switch, "field 'myReserveSwitch'", UserCenterItemView.class);
    target.myReserveUploadVerifyVideo = finder.findRequiredViewAsType(source, R.id.my_reserve_upload_verify_video, "field 'myReserveUploadVerifyVideo'", UserCenterItemView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guard against a second unbind(); target is null after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvPublicTitle = null;
    target.ibPublicLeft = null;
    target.ibPublicRight = null;
    target.activityCoverSetting = null;
    target.myTimePlan = null;
    target.reserveTimeSetting = null;
    target.myTimePlanAddTag = null;
    target.myCoverSwitch = null;
    target.myCoverSettingValue = null;
    target.myReserveSwitch = null;
    target.myReserveUploadVerifyVideo = null;

    // Only one listener to remove, matching the one set in the constructor.
    ibPublicLeftView.setOnClickListener(null);
    ibPublicLeftView = null;

    this.target = null;
  }
}
