package com.seldavan.xxbeisdk;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Base64;

import java.util.ArrayList;

public class XxBeiOrder implements Parcelable {

    public static final Creator CREATOR = new XxBeiOrderCreator();
    private String orderId = "";
    private String orderName = "";
    private float price = 0.0f;
    private int payType = 0;
    private String partnerId = "";
    private String appId = "";
    private String notifyUrl = "";
    private byte[] encodedPrivateKey;

    public XxBeiOrder() {
    }

    public XxBeiOrder(Parcel paramParcel) {
        this.orderId = paramParcel.readString();
        this.orderName = paramParcel.readString();
        this.price = paramParcel.readFloat();
        this.payType = paramParcel.readInt();
        this.partnerId = paramParcel.readString();
        this.appId = paramParcel.readString();
        this.encodedPrivateKey = paramParcel.createByteArray();
        this.notifyUrl = paramParcel.readString();
    }

    public final ArrayList getValues() {
        ArrayList localArrayList = new ArrayList();
        localArrayList.add(this.orderId);
        localArrayList.add(this.orderName);
        localArrayList.add(Float.toString(this.price));
        localArrayList.add(Integer.toString(this.payType));
        localArrayList.add(this.partnerId);
        localArrayList.add(this.appId);
        localArrayList.add(this.notifyUrl);
        return localArrayList;
    }

    protected final void setPartnerId(String partnerId) {
        this.partnerId = partnerId;
    }

    public final int getPayType() {
        return this.payType;
    }

    protected final void setAppId(String paramString) {
        this.appId = paramString;
    }

    public final byte[] getEncodedPrivateKey() {
        return this.encodedPrivateKey;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    public void setNotifyurl(String paramString) {
        this.notifyUrl = paramString;
    }

    public void setOrderId(String paramString) {
        this.orderId = paramString;
    }

    public void setOrderName(String paramString) {
        this.orderName = paramString;
    }

    public void setPayType(int paramInt) {
        this.payType = paramInt;
    }

    public void setPrice(float paramFloat) {
        this.price = paramFloat;
    }

    public final void setPrivateKey(String paramString) {
        this.encodedPrivateKey = Base64.encode(paramString.getBytes(), Base64.DEFAULT);
    }

    @Override
    public final void writeToParcel(Parcel paramParcel, int paramInt) {
        paramParcel.writeString(this.orderId);
        paramParcel.writeString(this.orderName);
        paramParcel.writeFloat(this.price);
        paramParcel.writeInt(this.payType);
        paramParcel.writeString(this.partnerId);
        paramParcel.writeString(this.appId);
        paramParcel.writeByteArray(this.encodedPrivateKey);
        paramParcel.writeString(this.notifyUrl);
    }
}
