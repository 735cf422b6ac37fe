/*
 * The server stand-in's paths for start-up and the account.
 */
package com.syvilor.chat.server;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

class AccountPaths {

    static void register(final ChatServer server) {
        final Store store = server.store;
        server.on("/Uptateversion/update_version_number", call -> {
            Map<String, Object> info = new LinkedHashMap<>();
            info.put("version_code", store.version.version_code);
            info.put("update_content", store.version.update_content);
            info.put("apk_url", store.version.apk_url);
            info.put("is_must", store.version.is_must);
            info.put("action", "update");
            return ChatServer.ok(info);
        });
        // Login or first-login registration: mmy checks username + md5 password; a third-party
        // type finds (or makes) the user of its three_uid. Answers the user's chat account.
        server.on("/Member/easemob_reg", call -> {
            String type = call.get("type");
            Store.User found = null;
            if ("mmy".equals(type)) {
                for (Store.User u : store.users.values())
                    if (call.get("username") != null && call.get("username").equals(u.username)
                            && u.password != null && u.password.equals(call.get("password"))) found = u;
                if (found == null) return ChatServer.fail("用户名或密码错误");
            } else if (type != null && call.get("three_uid") != null) {
                String key = type + ":" + call.get("three_uid");
                for (Store.User u : store.users.values()) if (key.equals(u.three_uid)) found = u;
                if (found == null) {
                    found = store.addUser("", UUID.randomUUID().toString().replace("-", ""), call.get("name"));
                    found.three_uid = key;
                }
            } else {
                return ChatServer.fail("登录类型错误");
            }
            found.logins++;
            Map<String, Object> userinfo = new LinkedHashMap<>();
            userinfo.put("username", found.uid);
            userinfo.put("password", found.password);
            Map<String, Object> answer = ChatServer.ok(null);
            answer.put("userinfo", userinfo);
            return answer;
        });
        server.on("/Txlive/update_state", call -> {
            Store.User u = store.users.get(call.get("selfId"));
            if (u == null) return ChatServer.fail("用户不存在");
            u.state = Integer.parseInt(call.get("state"));
            return ChatServer.ok(null);
        });
        server.on("/Heartbeat/global_time", call -> {
            Map<String, Object> answer = ChatServer.ok(null);
            answer.put("time", store.heartbeat_time);
            return answer;
        });
        server.on("/Heartbeat/last_online", call -> {
            Store.User u = call.user(store);
            if (u == null) return ChatServer.fail("未登录");
            u.last_online = System.currentTimeMillis() / 1000;
            return ChatServer.ok(null);
        });
    }
}
