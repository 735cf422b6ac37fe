/*
 * Holds the fields of one payment order and carries them between Android components as a
 * Parcelable. It also gives the fields other than the key as a list of strings. The parcel
 * constructor must read fields in exactly the order writeToParcel writes them, with the key bytes
 * between appId and notifyUrl.
 */
package com.seldavan.xxbeisdk;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Base64;

import java.util.ArrayList;

public class XxBeiOrder implements Parcelable {

    /**
     * The Parcelable contract requires this static CREATOR field for rebuilding orders from a
     * parcel.
     */
    public static final Creator CREATOR = new XxBeiOrderCreator();
    private String orderId = "";
    private String orderName = "";
    private float price = 0.0f;
    private int payType = 0;
    private String partnerId = "";
    private String appId = "";
    private String notifyUrl = "";
    /**
     * Holds the Base64 text of the key as bytes, not the raw key, and is null on a new order until
     * setPrivateKey is called.
     */
    private byte[] encodedPrivateKey;

    public XxBeiOrder() {
    }

    public XxBeiOrder(Parcel source) {
        this.orderId = source.readString();
        this.orderName = source.readString();
        this.price = source.readFloat();
        this.payType = source.readInt();
        this.partnerId = source.readString();
        this.appId = source.readString();
        this.encodedPrivateKey = source.createByteArray();
        this.notifyUrl = source.readString();
    }

    /**
     * Returns seven strings in a fixed order, with price and pay type turned to text (price 1.5f
     * becomes "1.5"). The key is left out.
     */
    public final ArrayList getValues() {
        ArrayList values = new ArrayList();
        values.add(this.orderId);
        values.add(this.orderName);
        values.add(Float.toString(this.price));
        values.add(Integer.toString(this.payType));
        values.add(this.partnerId);
        values.add(this.appId);
        values.add(this.notifyUrl);
        return values;
    }

    protected final void setPartnerId(String partnerId) {
        this.partnerId = partnerId;
    }

    public final int getPayType() {
        return this.payType;
    }

    protected final void setAppId(String appId) {
        this.appId = appId;
    }

    public final byte[] getEncodedPrivateKey() {
        return this.encodedPrivateKey;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    public void setNotifyurl(String notifyUrl) {
        this.notifyUrl = notifyUrl;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setOrderName(String orderName) {
        this.orderName = orderName;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public void setPrice(float price) {
        this.price = price;
    }

    public final void setPrivateKey(String privateKey) {
        // getBytes uses the platform default charset, and Base64.DEFAULT does not set NO_WRAP, so
        // the encoded bytes include line terminators.
        this.encodedPrivateKey = Base64.encode(privateKey.getBytes(), Base64.DEFAULT);
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.orderId);
        dest.writeString(this.orderName);
        dest.writeFloat(this.price);
        dest.writeInt(this.payType);
        dest.writeString(this.partnerId);
        dest.writeString(this.appId);
        // writeByteArray accepts null and createByteArray then returns null, so an order with no
        // key still round-trips.
        dest.writeByteArray(this.encodedPrivateKey);
        dest.writeString(this.notifyUrl);
    }
}
