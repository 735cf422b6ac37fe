// Stand-in for Umeng social (com.umeng.socialize.UMShareAPI): third-party sign-in can't be had
// here, so every platform counts as installed and a sign-in answers at once with the uid and
// name of this install's user on that platform (the uid is made once and kept in preferences).
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class UMShareAPI {
    private static UMShareAPI instance;
    private final SharedPreferences prefs;

    private UMShareAPI(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences("umeng_socialize_users", Context.MODE_PRIVATE);
    }

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI(context);
        }
        return instance;
    }

    public boolean isInstall(Activity activity, SHARE_MEDIA platform) {
        return true;
    }

    public void doOauthVerify(Activity activity, final SHARE_MEDIA platform, final UMAuthListener listener) {
        String uid = prefs.getString(platform.name(), null);
        if (uid == null) {
            uid = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString(platform.name(), uid).apply();
        }
        final Map<String, String> data = new HashMap<>();
        data.put("uid", uid);
        data.put("name", platform.name() + "用户");
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onComplete(platform, 0, data);
            }
        });
    }

    /** The answer never comes through another screen here, so there is nothing to pass on. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void HandleQQError(Activity activity, int requestCode, UMAuthListener listener) {
    }
}
