/*
 * Binds the user-info edit screen's title bar, avatar image and nickname and sex labels into
 * UserInfoEditActivity's fields. Four views take clicks: the back button and three whole rows for
 * avatar, nickname and sex. Each hands the clicked view to target.onClick(View). The labels and
 * avatar image are only assigned. unbind() nulls all nine fields, detaches the four listeners
 * through views kept in this class, then clears target so a repeat call throws.
 */
package com.syvilor.chat.view.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.syvilor.chat.R;

public class UserInfoEditActivityUnbinder<T extends UserInfoEditActivity> implements Unbinder {
  protected T target;

  private View ibPublicLeftView;

  /**
   * Rows are stored as plain View for unbind(); the typed LinearLayout reference lives only in the
   * activity.
   */
  private View llEditInfoAvatarView;

  private View llEditInfoNicknameView;

  private View llEditInfoSexView;

  public UserInfoEditActivityUnbinder(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.tvPublicTitle = finder.findRequiredViewAsType(source, R.id.tv_public_title, "field 'tvPublicTitle'", TextView.class);
    view = finder.findRequiredView(source, R.id.ib_public_left, "field 'ibPublicLeft' and method 'onClick'");
    target.ibPublicLeft = finder.castView(view, R.id.ib_public_left, "field 'ibPublicLeft'", ImageButton.class);
    ibPublicLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The right-hand button and avatar image get no listener, so no view is kept for them.
    target.ibPublicRight = finder.findRequiredViewAsType(source, R.id.ib_public_right, "field 'ibPublicRight'", ImageButton.class);
    target.ivUserInfoAvatar = finder.findRequiredViewAsType(source, R.id.iv_user_info_avatar, "field 'ivUserInfoAvatar'", ImageView.class);
    // The whole row is the click target, not just the label or image inside it, so a tap anywhere
    // on the row reaches onClick with this row as argument.
    view = finder.findRequiredView(source, R.id.ll_edit_info_avatar, "field 'llEditInfoAvatar' and method 'onClick'");
    target.llEditInfoAvatar = finder.castView(view, R.id.ll_edit_info_avatar, "field 'llEditInfoAvatar'", LinearLayout.class);
    llEditInfoAvatarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Nickname and sex labels sit inside their rows and are bound only for reading or setting
    // text.
    target.tvUserEditNickname = finder.findRequiredViewAsType(source, R.id.tv_user_edit_nickname, "field 'tvUserEditNickname'", TextView.class);
    view = finder.findRequiredView(source, R.id.ll_edit_info_nickname, "field 'llEditInfoNickname' and method 'onClick'");
    target.llEditInfoNickname = finder.castView(view, R.id.ll_edit_info_nickname, "field 'llEditInfoNickname'", LinearLayout.class);
    llEditInfoNicknameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvUserEditSex = finder.findRequiredViewAsType(source, R.id.tv_user_edit_sex, "field 'tvUserEditSex'", TextView.class);
    view = finder.findRequiredView(source, R.id.ll_edit_info_sex, "field 'llEditInfoSex' and method 'onClick'");
    target.llEditInfoSex = finder.castView(view, R.id.ll_edit_info_sex, "field 'llEditInfoSex'", LinearLayout.class);
    llEditInfoSexView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Throws IllegalStateException if bindings were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvPublicTitle = null;
    target.ibPublicLeft = null;
    target.ibPublicRight = null;
    target.ivUserInfoAvatar = null;
    target.llEditInfoAvatar = null;
    target.tvUserEditNickname = null;
    target.llEditInfoNickname = null;
    target.tvUserEditSex = null;
    target.llEditInfoSex = null;

    // The order matters: these stored views are the only remaining references, since the matching
    // target fields were set to null above.
    ibPublicLeftView.setOnClickListener(null);
    ibPublicLeftView = null;
    llEditInfoAvatarView.setOnClickListener(null);
    llEditInfoAvatarView = null;
    llEditInfoNicknameView.setOnClickListener(null);
    llEditInfoNicknameView = null;
    llEditInfoSexView.setOnClickListener(null);
    llEditInfoSexView = null;

    this.target = null;
  }
}
