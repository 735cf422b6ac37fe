/*
 * Binds OrderVideoSettingActivity to its layout. The constructor assigns eleven views, found by
 * id, to the activity's fields: header controls, four UserCenterItemView rows, three hint
 * TextViews and the root LinearLayout. Debounced clicks on three of them, the left header button
 * and two of the rows, forward the clicked view to the activity's onClick(View). unbind nulls
 * every field, detaches those three listeners and clears the target, so it must follow
 * construction and run at most once.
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

public class OrderVideoSettingActivityBinding<T extends OrderVideoSettingActivity> implements Unbinder {
  /**
   * Non-null between construction and unbind; unbind uses null here to detect a repeat call.
   */
  protected T target;

  /**
   * These three hold the clickable views as plain View references so their listeners can be
   * removed after the typed fields are nulled.
   */
  private View ibPublicLeftView;

  private View myTimePlanView;

  private View myReserveUploadVerifyVideoView;

  public OrderVideoSettingActivityBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws at bind time, naming the field, if the id is absent or the
    // view has a different type.
    target.tvPublicTitle = finder.findRequiredViewAsType(source, R.id.tv_public_title, "field 'tvPublicTitle'", TextView.class);
    view = finder.findRequiredView(source, R.id.ib_public_left, "field 'ibPublicLeft' and method 'onClick'");
    target.ibPublicLeft = finder.castView(view, R.id.ib_public_left, "field 'ibPublicLeft'", ImageButton.class);
    ibPublicLeftView = view;
    // The debounced listener ignores clicks until its posted re-enable runs; passing v lets the
    // activity branch on which of the three views was tapped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.ibPublicRight = finder.findRequiredViewAsType(source, R.id.ib_public_right, "field 'ibPublicRight'", ImageButton.class);
    // The reserve switch row is only looked up here and gets no click listener from this binding.
    target.myReserveSwitch = finder.findRequiredViewAsType(source, R.id.my_reserve_switch, "field 'myReserveSwitch'", UserCenterItemView.class);
    // The row is found as a plain View first, so the same reference can be both cast into the
    // activity's field and kept for unbind.
    view = finder.findRequiredView(source, R.id.my_time_plan, "field 'myTimePlan' and method 'onClick'");
    // castView throws, naming the field, if the view at this id is not a UserCenterItemView.
    target.myTimePlan = finder.castView(view, R.id.my_time_plan, "field 'myTimePlan'", UserCenterItemView.class);
    myTimePlanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.my_reserve_upload_verify_video, "field 'myReserveUploadVerifyVideo' and method 'onClick'");
    target.myReserveUploadVerifyVideo = finder.castView(view, R.id.my_reserve_upload_verify_video, "field 'myReserveUploadVerifyVideo'", UserCenterItemView.class);
    myReserveUploadVerifyVideoView = view;
    // Same forwarding as the other two clickable views, with the row passed as the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The tag row and the three hint texts that follow are only looked up, with no listeners.
    target.myTimePlanAddTag = finder.findRequiredViewAsType(source, R.id.my_time_plan_add_tag, "field 'myTimePlanAddTag'", UserCenterItemView.class);
    target.videosetHintUnaddtime = finder.findRequiredViewAsType(source, R.id.videoset_hint_unaddtime, "field 'videosetHintUnaddtime'", TextView.class);
    target.videosetHintUnaddvideo = finder.findRequiredViewAsType(source, R.id.videoset_hint_unaddvideo, "field 'videosetHintUnaddvideo'", TextView.class);
    target.videosetHintUnaddlabel = finder.findRequiredViewAsType(source, R.id.videoset_hint_unaddlabel, "field 'videosetHintUnaddlabel'", TextView.class);
    target.activityCoverSetting = finder.findRequiredViewAsType(source, R.id.activity_cover_setting, "field 'activityCoverSetting'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second call finds target null and throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvPublicTitle = null;
    target.ibPublicLeft = null;
    target.ibPublicRight = null;
    target.myReserveSwitch = null;
    target.myTimePlan = null;
    target.myReserveUploadVerifyVideo = null;
    target.myTimePlanAddTag = null;
    target.videosetHintUnaddtime = null;
    target.videosetHintUnaddvideo = null;
    target.videosetHintUnaddlabel = null;
    target.activityCoverSetting = null;

    // Each anonymous listener captures target, so removing them stops the three views from keeping
    // the activity reachable.
    ibPublicLeftView.setOnClickListener(null);
    ibPublicLeftView = null;
    myTimePlanView.setOnClickListener(null);
    myTimePlanView = null;
    myReserveUploadVerifyVideoView.setOnClickListener(null);
    myReserveUploadVerifyVideoView = null;

    // Set last so the guard above treats any later call as an error.
    this.target = null;
  }
}
