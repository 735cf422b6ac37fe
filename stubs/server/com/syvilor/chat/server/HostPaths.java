/*
 * The server stand-in's paths for browsing hosts, gift calls, paid invites and call requests.
 */
package com.syvilor.chat.server;

class HostPaths {

    static void register(final ChatServer server) {
        final Store store = server.store;
    }
}
