package com.syvilor.chat.utils;

import android.content.Context;

/**
 * Remembers which user is logged in, in the preferences under "login_user_id". The screens name
 * the two operations differently; the short forms below are the same operations.
 */
public class LoginStateUtils {
    private static final String KEY_LOGIN_USER_ID = "login_user_id";

    public static void saveLoginState(Context context, String userId) {
        SharedPrefsUtils.putString(context, KEY_LOGIN_USER_ID, userId);
    }

    /** userId is the user whose login ends; only one login is kept. */
    public static void clearLoginState(Context context, String userId) {
        SharedPrefsUtils.remove(context, KEY_LOGIN_USER_ID);
    }

    public static void save(Context context, String userId) {
        saveLoginState(context, userId);
    }

    public static void login(Context context, String userId) {
        saveLoginState(context, userId);
    }

    public static void saveUserId(Context context, String userId) {
        saveLoginState(context, userId);
    }

    public static void clear(Context context, String userId) {
        clearLoginState(context, userId);
    }

    public static void logout(Context context, String userId) {
        clearLoginState(context, userId);
    }
}
