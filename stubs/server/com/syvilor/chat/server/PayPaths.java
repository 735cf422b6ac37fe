/*
 * The server stand-in's paths for recharge and its records.
 */
package com.syvilor.chat.server;

class PayPaths {

    static void register(final ChatServer server) {
        final Store store = server.store;
    }
}
