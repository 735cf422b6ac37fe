package com.seldavan.mp;

import android.util.Base64;

/** The order the app fills in for PayLauncher.startPay. */
public class MerchantOrder extends OrderInfo {

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPrice(float price) {
        this.price = price;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public void setNotifyUrl(String notifyUrl) {
        this.notifyUrl = notifyUrl;
    }

    /** The merchant's private key, Base64 PKCS#8 text. */
    public void setPrivateKey(String privateKey) {
        payload = Base64.encode(privateKey.getBytes(), Base64.DEFAULT);
    }
}
