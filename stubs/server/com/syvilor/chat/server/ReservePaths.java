/*
 * The server stand-in's paths for reservations, time plans and the host's settings.
 */
package com.syvilor.chat.server;

class ReservePaths {

    static void register(final ChatServer server) {
        final Store store = server.store;
    }
}
