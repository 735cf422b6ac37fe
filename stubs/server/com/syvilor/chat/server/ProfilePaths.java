/*
 * The server stand-in's paths for the account's phone, sex, identity, profile, logout and pushes.
 */
package com.syvilor.chat.server;

class ProfilePaths {

    static void register(final ChatServer server) {
        final Store store = server.store;
    }
}
