// Stand-in for the Face++ offline face detector (com.faceplusplus.api.a_2, with the obfuscated
// member names its caller uses): no detection model can be had, so it starts up and finds no
// faces in any frame.
package com.faceplusplus.api;

import android.content.Context;
import android.graphics.RectF;

public class a_2 {
    /** A face found in a frame: a is where it lies. */
    public static class a_3 {
        public RectF a;
    }

    /** Starts the detector with the API key; answers whether it is ready. */
    public boolean a(Context context, String apiKey) {
        return true;
    }

    /** Switches tracking between frames on or off; nothing is tracked here. */
    public void a(boolean tracking) {
    }

    /** Detects faces in a grey image of w x h bytes. */
    public a_3[] a(byte[] gray, int w, int h) {
        return new a_3[0];
    }
}
