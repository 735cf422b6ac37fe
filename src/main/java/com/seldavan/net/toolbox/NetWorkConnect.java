/*
 * Callback that takes a parsed reply with its request tag, and also receives request errors.
 */
package com.seldavan.net.toolbox;

import com.seldavan.net.Response;

public interface NetWorkConnect<T> extends Response.ErrorListener {

    void onReply(String s, T reply);
}
