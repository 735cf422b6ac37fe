/*
 * Carries an order from the app to the pay screen as a Parcelable. MerchantOrder's setters and
 * PayLauncher fill the fields, writeToParcel writes them in a fixed order, and CREATOR reads them
 * back in that same order. The static callback is never written, so it stays in the process.
 */
package com.seldavan.mp;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Arrays;

/** An order as the pay screen gets it; its callback is held here, outside the parcel. */
public class OrderInfo implements Parcelable {

    /**
     * Static, so there is one callback per process; a later startPay replaces the earlier one.
     */
    static PayCallback callback;
    String orderId = "";
    String name = "";
    float price;
    int payType;
    String merchantID = "";
    String notifyUrl = "";
    /** The merchant's private key (Base64 PKCS#8 text), Base64-encoded once more. */
    byte[] payload;

    /**
     * Package-private, so only this package and CREATOR build bare orders.
     */
    OrderInfo() {
    }

    public PayCallback getCallback() {
        return callback;
    }

    public byte[] getPayload() {
        return payload;
    }

    /** Order id, name, price, pay type, merchantID, notify url. */
    public ArrayList<String> toList() {
        // Price and pay type become text, e.g. 9.9f gives "9.9"; the list is a fresh copy, so
        // callers may change it.
        return new ArrayList<>(Arrays.asList(orderId, name, Float.toString(price), Integer.toString(payType),
                merchantID, notifyUrl));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(orderId);
        dest.writeString(name);
        dest.writeFloat(price);
        dest.writeInt(payType);
        dest.writeString(merchantID);
        dest.writeString(notifyUrl);
        // A null payload (no key set) is written so that createByteArray reads it back as null.
        dest.writeByteArray(payload);
    }

    public static final Creator<OrderInfo> CREATOR = new Creator<OrderInfo>() {
        @Override
        public OrderInfo createFromParcel(Parcel source) {
            // Reads must follow the write order field for field, or values land in the wrong
            // fields.
            OrderInfo order = new OrderInfo();
            order.orderId = source.readString();
            order.name = source.readString();
            order.price = source.readFloat();
            order.payType = source.readInt();
            order.merchantID = source.readString();
            order.notifyUrl = source.readString();
            order.payload = source.createByteArray();
            return order;
        }

        @Override
        public OrderInfo[] newArray(int size) {
            return new OrderInfo[size];
        }
    };
}
