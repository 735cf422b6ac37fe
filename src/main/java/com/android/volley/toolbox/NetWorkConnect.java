package com.android.volley.toolbox;

import com.android.volley.Response;

public interface NetWorkConnect<T> extends Response.ErrorListener {

    void onReply(String s, T reply);
}
