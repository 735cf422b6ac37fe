/*
 * The server stand-in's paths for start-up and the account.
 */
package com.syvilor.chat.server;

import java.util.LinkedHashMap;
import java.util.Map;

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
    }
}
