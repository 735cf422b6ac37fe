package com.seldavan.mp;

/** The app's result listener for PayLauncher.startPay: called once, on the main thread, with the PayCallback's code and message. */
public interface PayResultListener {
    void onPayResult(int code, String msg);
}
