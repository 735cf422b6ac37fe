/*
 * Declares an empty interface that has no methods to implement.
 */
package com.syvilor.chat.net.api;

public interface BaseApi {
}
