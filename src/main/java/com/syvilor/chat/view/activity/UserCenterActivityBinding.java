/*
 * Binds nineteen views of UserCenterActivity, from the menu rows and header to the root scroll
 * view, in its constructor and sets no click listeners, so unbind only nulls the same fields and
 * clears target. Lookups happen in the listed order and the first missing or mistyped id throws,
 * leaving later fields unset. Because nothing is kept apart from target, there is no per-view
 * state to release.
 */
package com.syvilor.chat.view.activity;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.syvilor.chat.R;
import com.syvilor.chat.view.customview.UserCenterItemView;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Binds the views of UserCenterActivity.
 */

public class UserCenterActivityBinding<T extends UserCenterActivity> implements Unbinder {
  /**
   * Holds the activity between construction and unbind; null afterwards signals that unbind has
   * already run.
   */
  protected T target;

  public UserCenterActivityBinding(T target, Finder finder, Object source) {
    this.target = target;

    // The menu rows use the custom UserCenterItemView type, so each lookup succeeds only if the
    // layout declares that class or a subclass at this id.
    target.userCenterItemPay = finder.findRequiredViewAsType(source, R.id.user_center_item_pay, "field 'userCenterItemPay'", UserCenterItemView.class);
    target.userCenterItemMoney = finder.findRequiredViewAsType(source, R.id.user_center_item_money, "field 'userCenterItemMoney'", UserCenterItemView.class);
    target.userCenterItemCover = finder.findRequiredViewAsType(source, R.id.user_center_item_cover, "field 'userCenterItemCover'", UserCenterItemView.class);
    target.userCenterItemFriend = finder.findRequiredViewAsType(source, R.id.user_center_item_friend, "field 'userCenterItemFriend'", UserCenterItemView.class);
    target.userCenterItemMessage = finder.findRequiredViewAsType(source, R.id.user_center_item_message, "field 'userCenterItemMessage'", UserCenterItemView.class);
    target.userCenterItemAbout = finder.findRequiredViewAsType(source, R.id.user_center_item_about, "field 'userCenterItemAbout'", UserCenterItemView.class);
    target.userCenterItemLogout = finder.findRequiredViewAsType(source, R.id.user_center_item_logout, "field 'userCenterItemLogout'", UserCenterItemView.class);
    // The back and edit entries are checked against RelativeLayout, so the layout must use that
    // class or a subclass for these ids.
    target.ibUserCenterBack = finder.findRequiredViewAsType(source, R.id.ib_user_center_back, "field 'ibUserCenterBack'", RelativeLayout.class);
    target.ibUserCenterEdit = finder.findRequiredViewAsType(source, R.id.ib_user_center_edit, "field 'ibUserCenterEdit'", RelativeLayout.class);
    // The avatar must be a CircleImageView from the hdodenhof library, or a subclass, to pass the
    // type check.
    target.ivUserAvatar = finder.findRequiredViewAsType(source, R.id.iv_user_avatar, "field 'ivUserAvatar'", CircleImageView.class);
    target.tvUserNickname = finder.findRequiredViewAsType(source, R.id.tv_user_nickname, "field 'tvUserNickname'", TextView.class);
    target.ivUserSex = finder.findRequiredViewAsType(source, R.id.iv_user_sex, "field 'ivUserSex'", ImageView.class);
    target.tvUserUid = finder.findRequiredViewAsType(source, R.id.tv_user_uid, "field 'tvUserUid'", TextView.class);
    target.userCenterItemVideoSetting = finder.findRequiredViewAsType(source, R.id.user_center_item_video_setting, "field 'userCenterItemVideoSetting'", UserCenterItemView.class);
    target.userCenterItemReserve = finder.findRequiredViewAsType(source, R.id.user_center_item_reserve, "field 'userCenterItemReserve'", UserCenterItemView.class);
    target.userCenterItemFeedback = finder.findRequiredViewAsType(source, R.id.user_center_item_feedback, "field 'userCenterItemFeedback'", UserCenterItemView.class);
    target.ivUserAuth = finder.findRequiredViewAsType(source, R.id.iv_user_auth, "field 'ivUserAuth'", ImageView.class);
    // This id is ib_user_center_edit_btn, separate from ib_user_center_edit above, and is typed
    // ImageView.
    target.ibUserCenterEditbtn = finder.findRequiredViewAsType(source, R.id.ib_user_center_edit_btn, "field 'ibUserCenterEditbtn'", ImageView.class);
    // The root scroll view is looked up through the same Finder and source as its children.
    target.activityUserCenter = finder.findRequiredViewAsType(source, R.id.activity_user_center, "field 'activityUserCenter'", ScrollView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws here rather than nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.userCenterItemPay = null;
    target.userCenterItemMoney = null;
    target.userCenterItemCover = null;
    target.userCenterItemFriend = null;
    target.userCenterItemMessage = null;
    target.userCenterItemAbout = null;
    target.userCenterItemLogout = null;
    target.ibUserCenterBack = null;
    target.ibUserCenterEdit = null;
    target.ivUserAvatar = null;
    target.tvUserNickname = null;
    target.ivUserSex = null;
    target.tvUserUid = null;
    target.userCenterItemVideoSetting = null;
    target.userCenterItemReserve = null;
    target.userCenterItemFeedback = null;
    target.ivUserAuth = null;
    target.ibUserCenterEditbtn = null;
    target.activityUserCenter = null;

    // Nulled last so the check above trips on any further call.
    this.target = null;
  }
}
