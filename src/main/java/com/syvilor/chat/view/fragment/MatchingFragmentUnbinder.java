/*
 * Binds twelve views of a MatchingFragment's layout into the fragment's fields and later releases
 * them. The constructor resolves each view by id through the Finder and casts it to the field's
 * type. In Butter Knife, a missing view or a view of the wrong type makes construction throw.
 * unbind must run at most once per instance, because it nulls the stored target and any later call
 * throws.
 */
package com.syvilor.chat.view.fragment;

import android.view.SurfaceView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.syvilor.chat.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class MatchingFragmentUnbinder<T extends MatchingFragment> implements Unbinder {
  /**
   * Stays non-null from construction until unbind; null is the marker that the bindings are
   * already cleared.
   */
  protected T target;

  /**
   * Source is the object the Finder searches (a view or activity, depending on the Finder), and
   * every lookup reads from it.
   */
  public MatchingFragmentUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    target.matchingBegin = finder.findRequiredViewAsType(source, R.id.matching_begin, "field 'matchingBegin'", TextView.class);
    target.matchingSurfaceView = finder.findRequiredViewAsType(source, R.id.matching_surfaceView, "field 'matchingSurfaceView'", SurfaceView.class);
    target.inviteTime = finder.findRequiredViewAsType(source, R.id.invite_time, "field 'inviteTime'", TextView.class);
    target.inviteHint = finder.findRequiredViewAsType(source, R.id.invite_hint, "field 'inviteHint'", TextView.class);
    target.inviteBtnhint = finder.findRequiredViewAsType(source, R.id.invite_btnhint, "field 'inviteBtnhint'", TextView.class);
    // The layout must declare this id as a CircleImageView, a third-party circular image view, or
    // the cast check fails.
    target.matchingAvatar = finder.findRequiredViewAsType(source, R.id.matching_avatar, "field 'matchingAvatar'", CircleImageView.class);
    target.matchingNick = finder.findRequiredViewAsType(source, R.id.matching_nick, "field 'matchingNick'", TextView.class);
    target.matchingSex = finder.findRequiredViewAsType(source, R.id.matching_sex, "field 'matchingSex'", ImageView.class);
    target.matchingId = finder.findRequiredViewAsType(source, R.id.matching_id, "field 'matchingId'", TextView.class);
    target.matchingOtherInfoLayout = finder.findRequiredViewAsType(source, R.id.matching_other_info_layout, "field 'matchingOtherInfoLayout'", LinearLayout.class);
    target.tvMatchingLocation = finder.findRequiredViewAsType(source, R.id.tv_matching_location, "field 'tvMatchingLocation'", TextView.class);
    target.matchingInfoLayout = finder.findRequiredViewAsType(source, R.id.matching_info_layout, "field 'matchingInfoLayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind lands here, since the first one set this.target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.matchingBegin = null;
    target.matchingSurfaceView = null;
    target.inviteTime = null;
    target.inviteHint = null;
    target.inviteBtnhint = null;
    target.matchingAvatar = null;
    target.matchingNick = null;
    target.matchingSex = null;
    target.matchingId = null;
    target.matchingOtherInfoLayout = null;
    target.tvMatchingLocation = null;
    target.matchingInfoLayout = null;

    // Dropping the reference lets the fragment be collected and makes repeated unbind calls
    // detectable.
    this.target = null;
  }
}
