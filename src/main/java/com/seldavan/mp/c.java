package com.seldavan.mp;

/** The app's result listener for a_2.a: called once, on the main thread, with the PayCallback's code and message. */
public interface c {
    void a(int code, String msg);
}
