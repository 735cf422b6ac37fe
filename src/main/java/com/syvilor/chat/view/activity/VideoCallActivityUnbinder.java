/*
 * Binds the video-call screen's 22 views into VideoCallActivity's fields. These include a progress
 * bar, a waiting animation, the other party's avatar, name, id, location and sex, cover images,
 * loading images and hint texts. Seven views forward clicks to the same target.onClick(View):
 * renew, the other party's info area, next video, cover setting, user center, exit and remove
 * cover. Custom types are looked up exactly like platform widgets. unbind() nulls the 22 fields,
 * detaches the seven listeners through views stored here, then clears target so a repeat call
 * throws.
 */
package com.syvilor.chat.view.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.syvilor.chat.R;
import com.syvilor.chat.view.customview.RectangleProgressView;
import com.syvilor.chat.view.customview.VideoWaitLoadingView;

public class VideoCallActivityUnbinder<T extends VideoCallActivity> implements Unbinder {
  protected T target;

  /**
   * Each stored view below pairs with one listener set in the constructor and removed in unbind().
   */
  private View ibRenewView;

  private View oppositeInfoLayoutView;

  private View ivVideoCallNextVideoView;

  private View ivVideoCallCoverSettingView;

  private View ivVideoCallUserCenterView;

  private View ivVideoCallExitView;

  private View btnRemoveCoverView;

  public VideoCallActivityUnbinder(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // The view at this id must be a RectangleProgressView or a subclass, or binding fails and
    // names the field.
    target.rectangleProgress = finder.findRequiredViewAsType(source, R.id.rectangle_progress, "field 'rectangleProgress'", RectangleProgressView.class);
    view = finder.findRequiredView(source, R.id.ib_renew, "field 'ibRenew' and method 'onClick'");
    target.ibRenew = finder.castView(view, R.id.ib_renew, "field 'ibRenew'", ImageButton.class);
    ibRenewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvProgressSecond = finder.findRequiredViewAsType(source, R.id.tv_progress_second, "field 'tvProgressSecond'", TextView.class);
    // VideoWaitLoadingView is bound by type alone; nothing here starts or stops it.
    target.randomLoadingView = finder.findRequiredViewAsType(source, R.id.random_loading_view, "field 'randomLoadingView'", VideoWaitLoadingView.class);
    target.oppositeAvatar = finder.findRequiredViewAsType(source, R.id.opposite_avatar, "field 'oppositeAvatar'", ImageView.class);
    target.oppositeNick = finder.findRequiredViewAsType(source, R.id.opposite_nick, "field 'oppositeNick'", TextView.class);
    target.oppositeID = finder.findRequiredViewAsType(source, R.id.opposite_id, "field 'oppositeID'", TextView.class);
    // The id tv_opposite_location differs from the field name oppositeLocation. The description
    // string quotes the field, so a failure points at the activity member.
    target.oppositeLocation = finder.findRequiredViewAsType(source, R.id.tv_opposite_location, "field 'oppositeLocation'", TextView.class);
    target.oppositeSex = finder.findRequiredViewAsType(source, R.id.opposite_sex, "field 'oppositeSex'", ImageView.class);
    view = finder.findRequiredView(source, R.id.opposite_info_layout, "field 'oppositeInfoLayout' and method 'onClick'");
    // Bound as a plain ViewGroup, so any container type in the layout passes the cast. The whole
    // container takes the click.
    target.oppositeInfoLayout = finder.castView(view, R.id.opposite_info_layout, "field 'oppositeInfoLayout'", ViewGroup.class);
    oppositeInfoLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Next video, cover setting, user center and exit are ImageViews used as buttons, each with
    // its own listener and stored view.
    view = finder.findRequiredView(source, R.id.iv_video_call_next_video, "field 'ivVideoCallNextVideo' and method 'onClick'");
    target.ivVideoCallNextVideo = finder.castView(view, R.id.iv_video_call_next_video, "field 'ivVideoCallNextVideo'", ImageView.class);
    ivVideoCallNextVideoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_video_call_cover_setting, "field 'ivVideoCallCoverSetting' and method 'onClick'");
    target.ivVideoCallCoverSetting = finder.castView(view, R.id.iv_video_call_cover_setting, "field 'ivVideoCallCoverSetting'", ImageView.class);
    ivVideoCallCoverSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_video_call_user_center, "field 'ivVideoCallUserCenter' and method 'onClick'");
    target.ivVideoCallUserCenter = finder.castView(view, R.id.iv_video_call_user_center, "field 'ivVideoCallUserCenter'", ImageView.class);
    ivVideoCallUserCenterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_video_call_exit, "field 'ivVideoCallExit' and method 'onClick'");
    target.ivVideoCallExit = finder.castView(view, R.id.iv_video_call_exit, "field 'ivVideoCallExit'", ImageView.class);
    ivVideoCallExitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The cover image and the three loading images are display only and get no listener.
    target.ivCover = finder.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'", ImageView.class);
    target.ivSelfLoading = finder.findRequiredViewAsType(source, R.id.iv_self_loading, "field 'ivSelfLoading'", ImageView.class);
    target.ivLoading = finder.findRequiredViewAsType(source, R.id.iv_loading, "field 'ivLoading'", ImageView.class);
    target.ivOppositeLoading = finder.findRequiredViewAsType(source, R.id.iv_opposite_loading, "field 'ivOppositeLoading'", ImageView.class);
    // Remove cover is the last of the seven clickable views. After it, only plain lookups remain.
    view = finder.findRequiredView(source, R.id.btn_remove_cover, "field 'btnRemoveCover' and method 'onClick'");
    target.btnRemoveCover = finder.castView(view, R.id.btn_remove_cover, "field 'btnRemoveCover'", Button.class);
    btnRemoveCoverView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The two hint views and the end-hint layout are only assigned and have no stored view.
    target.tvCoverOpenHint = finder.findRequiredViewAsType(source, R.id.tv_cover_open_hint, "field 'tvCoverOpenHint'", TextView.class);
    target.tvSeconds = finder.findRequiredViewAsType(source, R.id.tv_seconds, "field 'tvSeconds'", TextView.class);
    target.llExpenseInviteEndHint = finder.findRequiredViewAsType(source, R.id.ll_expense_invite_end_hint, "field 'llExpenseInviteEndHint'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Throws IllegalStateException on a second call, because target is nulled at the end of this
    // method.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rectangleProgress = null;
    target.ibRenew = null;
    target.tvProgressSecond = null;
    target.randomLoadingView = null;
    target.oppositeAvatar = null;
    target.oppositeNick = null;
    target.oppositeID = null;
    target.oppositeLocation = null;
    target.oppositeSex = null;
    target.oppositeInfoLayout = null;
    target.ivVideoCallNextVideo = null;
    target.ivVideoCallCoverSetting = null;
    target.ivVideoCallUserCenter = null;
    target.ivVideoCallExit = null;
    target.ivCover = null;
    target.ivSelfLoading = null;
    target.ivLoading = null;
    target.ivOppositeLoading = null;
    target.btnRemoveCover = null;
    target.tvCoverOpenHint = null;
    target.tvSeconds = null;
    target.llExpenseInviteEndHint = null;

    // Detached through stored views, because target's fields were already nulled above. Removing
    // the listeners also drops the references they hold to the activity.
    ibRenewView.setOnClickListener(null);
    ibRenewView = null;
    oppositeInfoLayoutView.setOnClickListener(null);
    oppositeInfoLayoutView = null;
    ivVideoCallNextVideoView.setOnClickListener(null);
    ivVideoCallNextVideoView = null;
    ivVideoCallCoverSettingView.setOnClickListener(null);
    ivVideoCallCoverSettingView = null;
    ivVideoCallUserCenterView.setOnClickListener(null);
    ivVideoCallUserCenterView = null;
    ivVideoCallExitView.setOnClickListener(null);
    ivVideoCallExitView = null;
    btnRemoveCoverView.setOnClickListener(null);
    btnRemoveCoverView = null;

    this.target = null;
  }
}
