/*
 * Binds MessageCenterActivity to its layout. The constructor finds fourteen views by id and
 * assigns them to the activity's fields. It also sets debounced click listeners on three of them,
 * the left header button and two row layouts, and each listener forwards the clicked view to the
 * activity's onClick(View). unbind reverses this in two passes, nulling the activity's fields and
 * then detaching those three listeners, and finally clears its own target reference, which marks
 * the binding as spent. Bind once, unbind at most once.
 */
package com.syvilor.chat.view.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.syvilor.chat.R;

public class MessageCenterActivityBinding<T extends MessageCenterActivity> implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null here means the bindings are already
   * cleared.
   */
  protected T target;

  /**
   * Plain View references to the three clickable views, held so unbind can remove their listeners
   * after the activity's typed fields are already null.
   */
  private View ibPublicLeftView;

  private View rlSyvilorCustomServiceView;

  private View rlSyvilorFriendsRequestView;

  public MessageCenterActivityBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws at bind time, naming the field, if the id is missing or the
    // view is not a TextView.
    target.tvPublicTitle = finder.findRequiredViewAsType(source, R.id.tv_public_title, "field 'tvPublicTitle'", TextView.class);
    // Clickable views are found first as a plain View, so the same reference can be cast into the
    // activity and kept for listener removal.
    view = finder.findRequiredView(source, R.id.ib_public_left, "field 'ibPublicLeft' and method 'onClick'");
    target.ibPublicLeft = finder.castView(view, R.id.ib_public_left, "field 'ibPublicLeft'", ImageButton.class);
    ibPublicLeftView = view;
    // The debounced listener swallows clicks that arrive before its posted re-enable runs, so a
    // quick double tap calls onClick once; the view is passed so the activity can branch on its
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The right header button is only looked up; on this screen it gets no click listener.
    target.ibPublicRight = finder.findRequiredViewAsType(source, R.id.ib_public_right, "field 'ibPublicRight'", ImageButton.class);
    target.ivHasNewSystemMsg = finder.findRequiredViewAsType(source, R.id.iv_has_new_system_msg, "field 'ivHasNewSystemMsg'", ImageView.class);
    target.ivSyvilorCustomServiceAvatar = finder.findRequiredViewAsType(source, R.id.iv_syvilor_custom_service_avatar, "field 'ivSyvilorCustomServiceAvatar'", ImageView.class);
    target.tvMessageType = finder.findRequiredViewAsType(source, R.id.tv_message_type, "field 'tvMessageType'", TextView.class);
    target.tvNewMessageDesc = finder.findRequiredViewAsType(source, R.id.tv_new_message_desc, "field 'tvNewMessageDesc'", TextView.class);
    target.tvNewMessageTime = finder.findRequiredViewAsType(source, R.id.tv_new_message_time, "field 'tvNewMessageTime'", TextView.class);
    // The whole row is clickable, so a tap anywhere inside this RelativeLayout reaches onClick
    // with the row itself as the view.
    view = finder.findRequiredView(source, R.id.rl_syvilor_custom_service, "field 'rlSyvilorCustomService' and method 'onClick'");
    target.rlSyvilorCustomService = finder.castView(view, R.id.rl_syvilor_custom_service, "field 'rlSyvilorCustomService'", RelativeLayout.class);
    rlSyvilorCustomServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.ivHasNewFriendsMsg = finder.findRequiredViewAsType(source, R.id.iv_has_new_friends_msg, "field 'ivHasNewFriendsMsg'", ImageView.class);
    target.tvFriendsMessageType = finder.findRequiredViewAsType(source, R.id.tv_friends_message_type, "field 'tvFriendsMessageType'", TextView.class);
    target.tvFriendsNewMessageDesc = finder.findRequiredViewAsType(source, R.id.tv_friends_new_message_desc, "field 'tvFriendsNewMessageDesc'", TextView.class);
    target.tvFriendsNewMessageTime = finder.findRequiredViewAsType(source, R.id.tv_friends_new_message_time, "field 'tvFriendsNewMessageTime'", TextView.class);
    view = finder.findRequiredView(source, R.id.rl_syvilor_friends_request, "field 'rlSyvilorFriendsRequest' and method 'onClick'");
    // The element with this id must be a LinearLayout or subclass, or castView throws naming the
    // field.
    target.rlSyvilorFriendsRequest = finder.castView(view, R.id.rl_syvilor_friends_request, "field 'rlSyvilorFriendsRequest'", LinearLayout.class);
    rlSyvilorFriendsRequestView = view;
    // Same debounced forwarding as the other two, with the view passed so the activity can tell
    // this row apart.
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
    // Throws on a second call, since the target reference is cleared at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // All fourteen fields set in the constructor are nulled so the activity no longer refers to
    // the view tree.
    target.tvPublicTitle = null;
    target.ibPublicLeft = null;
    target.ibPublicRight = null;
    target.ivHasNewSystemMsg = null;
    target.ivSyvilorCustomServiceAvatar = null;
    target.tvMessageType = null;
    target.tvNewMessageDesc = null;
    target.tvNewMessageTime = null;
    target.rlSyvilorCustomService = null;
    target.ivHasNewFriendsMsg = null;
    target.tvFriendsMessageType = null;
    target.tvFriendsNewMessageDesc = null;
    target.tvFriendsNewMessageTime = null;
    target.rlSyvilorFriendsRequest = null;

    // The anonymous listeners capture target, so detaching them stops the views from keeping the
    // activity reachable.
    ibPublicLeftView.setOnClickListener(null);
    ibPublicLeftView = null;
    rlSyvilorCustomServiceView.setOnClickListener(null);
    rlSyvilorCustomServiceView = null;
    rlSyvilorFriendsRequestView.setOnClickListener(null);
    rlSyvilorFriendsRequestView = null;

    // Cleared last so the guard above marks any later call as an error.
    this.target = null;
  }
}
