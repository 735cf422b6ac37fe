/*
 * The server stand-in's in-memory data: what the app's own server would keep in its database.
 */
package com.syvilor.chat.server;

import java.util.LinkedHashMap;
import java.util.Map;

public class Store {

    public static class User {
        public String uid;
        public String username;
        public String password; // md5 hex, as the app sends it
        public String nickname;
        public String avatar = "";
        public int sex;
        public String phone = "";
        public int gold;
    }

    /** The published app version that Uptateversion/update_version_number reports. */
    public static class Version {
        public int version_code = 1;
        public String update_content = "";
        public String apk_url = "";
        public int is_must;
    }

    public final Map<String, User> users = new LinkedHashMap<>();
    public final Version version = new Version();
    private int nextUid = 10001;

    public User addUser(String username, String md5Password, String nickname) {
        User u = new User();
        u.uid = String.valueOf(nextUid++);
        u.username = username;
        u.password = md5Password;
        u.nickname = nickname;
        users.put(u.uid, u);
        return u;
    }
}
