package com.seldavan.mp;

import android.util.Base64;

/** The order the app fills in for a_2.a. */
public class b_2 extends OrderInfo {

    public void a(String orderId) {
        this.orderId = orderId;
    }

    public void b(String name) {
        this.name = name;
    }

    public void a(float price) {
        this.price = price;
    }

    public void a(int payType) {
        this.payType = payType;
    }

    public void d(String notifyUrl) {
        this.notifyUrl = notifyUrl;
    }

    /** The merchant's private key, Base64 PKCS#8 text. */
    public void f(String privateKey) {
        payload = Base64.encode(privateKey.getBytes(), Base64.DEFAULT);
    }
}
