/*
 * Butter Knife ViewBinder for VideoCallActivity: bind returns a new VideoCallActivityUnbinder
 * built from the target, finder and source.
 */
package com.syvilor.chat.view.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class VideoCallActivity_ViewBinder implements ViewBinder<VideoCallActivity> {
  @Override
  public Unbinder bind(Finder finder, VideoCallActivity target, Object source) {
    return new VideoCallActivityUnbinder<>(target, finder, source);
  }
}
