// Stand-in for Alibaba feedback (com.alibaba.sdk.android.feedback.impl.FeedbackAPI): the
// feedback service can't be had, so init records nothing and opening the feedback screen
// does nothing.
package com.alibaba.sdk.android.feedback.impl;

import android.app.Application;
import android.content.Context;

public class FeedbackAPI {
    public static void initAnnoy(Application application, String appKey) {
    }

    public static void openFeedbackActivity(Context context) {
    }
}
