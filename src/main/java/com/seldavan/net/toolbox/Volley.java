/*
 * Returns a new RequestQueue; all queues send on the same shared thread.
 */
package com.seldavan.net.toolbox;

import android.content.Context;

import com.seldavan.net.RequestQueue;

public class Volley {

    public static RequestQueue newRequestQueue(Context context) {
        return new RequestQueue();
    }
}
