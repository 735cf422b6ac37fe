/*
 * The server stand-in's paths for the user center, friends, messages and earnings.
 */
package com.syvilor.chat.server;

class CenterPaths {

    static void register(final ChatServer server) {
        final Store store = server.store;
    }
}
