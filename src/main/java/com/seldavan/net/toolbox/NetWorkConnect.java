package com.seldavan.net.toolbox;

import com.seldavan.net.Response;

/** Hears a request's answer with the request's tag; failures come as onErrorResponse. */
public interface NetWorkConnect<T> extends Response.ErrorListener {

    void onReply(String tag, T reply);
}
