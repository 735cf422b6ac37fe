/*
 * Fills the six view fields of a UserCenterItemView by id when constructed and clears them in
 * unbind. The target reference doubles as the bound-state flag: unbind nulls it, so a second
 * unbind throws.
 */
package com.syvilor.chat.view.customview;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.syvilor.chat.R;

public class UserCenterItemView_ViewBinding<T extends UserCenterItemView> implements Unbinder {
  protected T target;

  public UserCenterItemView_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup finds the id under source and casts the view to the given class; the quoted
    // field name goes into the error raised if the view is missing.
    target.ivUserCenterItemHeadImg = finder.findRequiredViewAsType(source, R.id.iv_user_center_item_head_img, "field 'ivUserCenterItemHeadImg'", ImageView.class);
    target.tvUserCenterItemText = finder.findRequiredViewAsType(source, R.id.tv_user_center_item_text, "field 'tvUserCenterItemText'", TextView.class);
    target.ivUserCenterItemHasMsg = finder.findRequiredViewAsType(source, R.id.iv_user_center_item_has_msg, "field 'ivUserCenterItemHasMsg'", ImageView.class);
    target.tvUserCenterItemDesc = finder.findRequiredViewAsType(source, R.id.tv_user_center_item_desc, "field 'tvUserCenterItemDesc'", TextView.class);
    target.userCenterItemRoot = finder.findRequiredViewAsType(source, R.id.user_center_item_root, "field 'userCenterItemRoot'", LinearLayout.class);
    target.ivUserCenterItemHintImg = finder.findRequiredViewAsType(source, R.id.iv_user_center_item_hint_img, "field 'ivUserCenterItemHintImg'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // After this the target's bound views are null, so its setters would throw until it is bound
    // again.
    target.ivUserCenterItemHeadImg = null;
    target.tvUserCenterItemText = null;
    target.ivUserCenterItemHasMsg = null;
    target.tvUserCenterItemDesc = null;
    target.userCenterItemRoot = null;
    target.ivUserCenterItemHintImg = null;

    this.target = null;
  }
}
