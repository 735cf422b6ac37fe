/*
 * ButterKnife binder for VideoSettingActivity: bind hands straight to createBinding, which builds
 * a VideoSettingActivityUnbinder from the target, finder and source.
 */
package com.syvilor.chat.view.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class VideoSettingActivity_ViewBinder implements ViewBinder<VideoSettingActivity> {
  @Override
  public Unbinder bind(Finder finder, VideoSettingActivity target, Object source) {
    return createBinding(finder, target, source);
  }

  public Unbinder createBinding(Finder finder, VideoSettingActivity target, Object source) {
    return new VideoSettingActivityUnbinder<VideoSettingActivity>(target, finder, source);
  }
}
