// Stand-in for the Face++ offline face detector (com.faceplusplus.api.FaceDetecter): no detection
// model can be had, so it starts up and finds no faces in any frame.
package com.faceplusplus.api;

import android.content.Context;
import android.graphics.RectF;

public class FaceDetecter {
    /** A face found in a frame: rect is where it lies. */
    public static class Face {
        public RectF rect;
    }

    /** Starts the detector with the API key; answers whether it is ready. */
    public boolean init(Context context, String apiKey) {
        return true;
    }

    /** Switches tracking between frames on or off; nothing is tracked here. */
    public void setTrackingMode(boolean tracking) {
    }

    /** Detects faces in a grey image of w x h bytes. */
    public Face[] findFaces(byte[] gray, int w, int h) {
        return new Face[0];
    }
}
