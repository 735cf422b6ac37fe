/*
 * Holds a recharge order and carries it through a Parcel with typed values: strings through
 * writeString, price through writeDouble and payType through writeInt. createFromParcel reads the
 * six values back in the order orderId, orderName, price, notifyulr, payType, privateKey, using
 * the matching typed reader for each.
 */
package com.syvilor.chat.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 充值订单, handed to the pay SDK: payType 10001 WeChat or 10012 Alipay, price in yuan, and the
 * order's private key. notifyulr is the server's spelling. Written and read in field order.
 */
public class XXBWechatPayOrderBeanOrder_msg implements Parcelable {
    private String orderId;
    private String orderName;
    /**
     * As a double, a price such as 0.1 yuan is held as a binary approximation, not an exact cent
     * amount.
     */
    private double price;
    private String notifyulr;
    private int payType;
    private String privateKey;

    public String getOrderId() {
        return orderId;
    }

    public String getOrderName() {
        return orderName;
    }

    public double getPrice() {
        return price;
    }

    public String getNotifyulr() {
        return notifyulr;
    }

    public int getPayType() {
        return payType;
    }

    public String getPrivateKey() {
        return privateKey;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(orderId);
        dest.writeString(orderName);
        // Each read must use the same type as its write. Reading price with readString, or payType
        // with readDouble, would misalign every value after it.
        dest.writeDouble(price);
        dest.writeString(notifyulr);
        dest.writeInt(payType);
        dest.writeString(privateKey);
    }

    public static final Creator<XXBWechatPayOrderBeanOrder_msg> CREATOR = new Creator<XXBWechatPayOrderBeanOrder_msg>() {
        @Override
        public XXBWechatPayOrderBeanOrder_msg createFromParcel(Parcel source) {
            XXBWechatPayOrderBeanOrder_msg item = new XXBWechatPayOrderBeanOrder_msg();
            item.orderId = source.readString();
            item.orderName = source.readString();
            item.price = source.readDouble();
            item.notifyulr = source.readString();
            item.payType = source.readInt();
            item.privateKey = source.readString();
            return item;
        }

        @Override
        public XXBWechatPayOrderBeanOrder_msg[] newArray(int size) {
            return new XXBWechatPayOrderBeanOrder_msg[size];
        }
    };
}
