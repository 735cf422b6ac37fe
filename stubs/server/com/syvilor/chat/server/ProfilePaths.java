/*
 * The server stand-in's paths for the account's phone, sex, identity, profile, logout and pushes.
 */
package com.syvilor.chat.server;

import java.util.LinkedHashMap;
import java.util.Map;

class ProfilePaths {

    static void register(final ChatServer server) {
        final Store store = server.store;
        // GetServiceTimeBean: the server's time in seconds, as the pushes' requestTime.
        server.on("/Openapi/server_time", call -> {
            Map<String, Object> a = ChatServer.ok(null);
            a.remove("info");
            a.put("time", String.valueOf(System.currentTimeMillis() / 1000));
            return a;
        });
        // action sex (sex_value), nickname (nickname_value) or avatar (multipart "file").
        server.on("/Member/update_info", call -> {
            Store.User u = call.user(store);
            if (u == null) return ChatServer.fail("用户不存在");
            String action = String.valueOf(call.get("action"));
            if (action.equals("sex")) {
                u.sex = Integer.parseInt(call.get("sex_value"));
            } else if (action.equals("nickname") && call.get("nickname_value") != null
                    && !call.get("nickname_value").trim().isEmpty()) {
                u.nickname = call.get("nickname_value");
            } else if (action.equals("avatar") && call.files.containsKey("file")) {
                String path = "/upload/avatar_" + u.uid + "_" + store.uploads.size() + ".jpg";
                store.uploads.put(path, call.files.get("file"));
                u.avatar = server.base() + path;
            } else {
                return ChatServer.fail("参数错误");
            }
            return ChatServer.ok(null);
        });
        server.on("/Member/login_out", call -> {
            Store.User u = call.user(store);
            if (u == null) return ChatServer.fail("用户不存在");
            u.state = 0;
            return ChatServer.ok(null);
        });
        // BindPhoneBean: a phone already on another account answers hasUser 1 with that account
        // (userInfo uid/password, as the login answers them) for the app to switch to.
        server.on("/Appontmember/add_phone", call -> {
            Store.User u = call.user(store);
            String phone = call.get("phone");
            if (u == null) return ChatServer.fail("用户不存在");
            if (phone == null || phone.isEmpty()) return ChatServer.fail("手机号不能为空");
            Map<String, Object> a = ChatServer.ok(null);
            a.remove("info");
            for (Store.User other : store.users.values()) {
                if (other != u && phone.equals(other.phone)) {
                    Map<String, Object> info = new LinkedHashMap<>();
                    info.put("uid", other.uid);
                    info.put("password", other.password);
                    a.put("hasUser", 1);
                    a.put("userInfo", info);
                    return a;
                }
            }
            u.phone = phone;
            a.put("hasUser", 0);
            return a;
        });
        // Multipart "file": the face photo, kept for review; is_auth 1 = under review.
        server.on("/Member/user_auth", call -> {
            Store.User u = call.user(store);
            if (u == null) return ChatServer.fail("用户不存在");
            if (!call.files.containsKey("file")) return ChatServer.fail("请上传照片");
            store.uploads.put("/upload/auth_" + u.uid + ".jpg", call.files.get("file"));
            u.is_auth = 1;
            return ChatServer.ok(null);
        });
    }
}
