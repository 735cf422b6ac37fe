/*
 * The server stand-in's paths for the main screen, random match and video calls.
 */
package com.syvilor.chat.server;

class CallPaths {

    static void register(final ChatServer server) {
        final Store store = server.store;
    }
}
