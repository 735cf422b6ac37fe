package com.seldavan.mp;

/** Hears the result of a payment: 20000 is paid, any other code is not, with a message for the user. */
public interface PayCallback {
    void onResult(int code, String msg);
}
