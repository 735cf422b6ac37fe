/*
 * Stores app settings in one private SharedPreferences file, opened lazily into a static field.
 * Every accessor opens the file itself if init has not run, so any call with a context works as
 * the first call. Writes use apply, so memory is updated at once and the disk write happens in the
 * background. String arrays and lists are joined with a fixed separator into a single string and
 * split back apart on read.
 */
package com.syvilor.chat.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.List;

/**
 * 用于保存到手机SharedPreferences的操作类
 */
public class SharedPrefsUtils {
    /**
     * Shared by all calls. Once set it is never replaced, so contexts passed to later calls are
     * ignored.
     */
    private static SharedPreferences prefs;
    private static String TAG = SharedPrefsUtils.class.getSimpleName();
    private static final String PREFS_NAME = "syviLorChat";
    public static final String KEY_HAS_NEW_MESSAGE = "has_new_message";
    public static final String KEY_HAS_NEW_FRIEND_MESSAGE = "has_new_friend_message";
    public static final String KEY_HAS_NEW_SYSTEM_MESSAGE = "has_new_system_message";

    public static final String KEY_NEW_SYSTEM_MESSAGE_CONTENT = "new_system_message_content";
    public static final String KEY_NEW_FRIEND_NICK_NAME = "NEW_FRIEND_NICK_NAME";
    public static final String KEY_USER_INFO_SAVE = "sp_user_info_save_key";          // 用户信息保存到SP
    public static final String KEY_FIRST_INSTALL_BY_GUIDE_VIDEO = "is_first_install_by_guide_video";    //通过引导视频安装
    public static final String KEY_FRIEND_INVITE_INFO = "friend_invite_info";
    /**
     * Passed to split as a regex. '#' has no special regex meaning, so it matches literally. An
     * element that itself contains this text comes back as several elements.
     */
    public static final String SEPARATOR = "######";


    /**
     * Optional, since each accessor performs the same lazy open.
     */
    public static void init(Context context) {
        if (prefs == null) {
            prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        }
    }

    public static void putBoolean(Context context, String key, boolean value) {
        if (prefs == null) {
            prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        }
        // apply returns before the disk write, but a read right after already sees the new value
        // in memory.
        prefs.edit().putBoolean(key, value).apply();
    }

    public static void putString(Context context, String key, String value) {
        if (prefs == null) {
            prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        }
        // Logs the key and value of every string write when Logger is enabled.
        Logger.log(" 这是底层SP保存数据的地方 我看下保存了几遍~：" + " key：" + key + "   value:" + value);
        prefs.edit().putString(key, value).apply();
    }

    public static void clear(Context context) {
        if (prefs == null) {
            prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        }
        // Removes every key in this file, not only the keys declared above.
        prefs.edit().clear().apply();
    }

    public static void remove(Context context, String key) {
        if (prefs == null) {
            prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        }
        prefs.edit().remove(key).apply();
    }

    public static void putLong(Context context, String key, long value) {
        if (prefs == null) {
            prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        }
        prefs.edit().putLong(key, value).apply();
    }

    public static void putInt(Context context, String key, int value) {
        if (prefs == null) {
            prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        }
        prefs.edit().putInt(key, value).apply();
    }

    public static void putFloat(Context context, String key, float value) {
        if (prefs == null) {
            prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        }
        prefs.edit().putFloat(key, value).apply();
    }


    public static String getString(Context context, String key, String defaultValue) {
        if (prefs == null) {
            prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        }
        // Returns the default only when the key is absent. A key stored with a different type
        // throws ClassCastException.
        return prefs.getString(key, defaultValue);
    }

    public static int getInt(Context context, String key, int defaultValue) {
        if (prefs == null) {
            prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        }
        return prefs.getInt(key, defaultValue);
    }


    public static long getLong(Context context, String key, long defaultValue) {
        if (prefs == null) {
            prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        }
        return prefs.getLong(key, defaultValue);
    }

    public static float getFloat(Context context, String key, float defaultValue) {
        if (prefs == null) {
            prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        }
        return prefs.getFloat(key, defaultValue);
    }

    public static boolean getBoolean(Context context, String key, boolean defaultValue) {
        if (prefs == null) {
            prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        }
        return prefs.getBoolean(key, defaultValue);
    }


    public static String[] getStringArray(Context context, String key, String[] defaultValue) {
        if (prefs == null) {
            prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        }
        // A missing key and a stored empty string both read as "", so both return the default.
        String jsonStr = prefs.getString(key, "");
        if (!jsonStr.equals("")) {
            // split drops trailing empty strings. {"a",""} is stored as "a######" and read back as
            // {"a"}, while {"",""} is stored as "######" and read back as an empty array.
            return jsonStr.split(SEPARATOR);
        }
        return defaultValue;
    }

    public static void putStringArray(Context context, String key, String[] arrValue) {
        if (prefs == null) {
            prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        }

        // A null array writes nothing and leaves any old value in place. An empty array stores "",
        // which later reads back as the default.
        if (arrValue != null) {
            StringBuilder sb = new StringBuilder();
            // The separator goes only between elements, so {"x","y"} becomes "x######y".
            for (int i = 0; i < arrValue.length; i++) {
                sb.append(arrValue[i]);
                if (i != arrValue.length - 1) {
                    sb.append(SEPARATOR);
                }
            }
            prefs.edit().putString(key, sb.toString()).apply();
        }
    }


    public static List<String> getStringList(Context context, String key, List<String> defaultValue) {
        if (prefs == null) {
            prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        }
        // Follows the same empty-string and trailing-empty rules as getStringArray, and builds a
        // new ArrayList on each call.
        String jsonStr = prefs.getString(key, "");
        if (!jsonStr.equals("")) {
            List<String> list = new ArrayList<String>();
            String[] srr = jsonStr.split(SEPARATOR);
            for (String s : srr) {
                list.add(s);
            }
            return list;
        }
        return defaultValue;
    }

    public static void putStringList(Context context, String key, List<String> listValue) {
        if (prefs == null) {
            prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        }

        // A null list writes nothing, and an empty list stores "", which later reads back as the
        // default.
        if (listValue != null) {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < listValue.size(); i++) {
                sb.append(listValue.get(i));
                if (i != listValue.size() - 1) {
                    sb.append(SEPARATOR);
                }
            }

            prefs.edit().putString(key, sb.toString()).apply();
        }
    }
}
