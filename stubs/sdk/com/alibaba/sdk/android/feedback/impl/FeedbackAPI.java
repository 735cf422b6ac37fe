// Stand-in for Alibaba feedback (com.alibaba.sdk.android.feedback.impl.FeedbackAPI): the
// feedback service can't be had, so init records nothing and opening the feedback screen only
// counts the request (tests read opened).
package com.alibaba.sdk.android.feedback.impl;

import android.app.Application;
import android.content.Context;

public class FeedbackAPI {
    public static int opened;

    public static void initAnnoy(Application application, String appKey) {
    }

    public static void openFeedbackActivity(Context context) {
        opened++;
    }
}
