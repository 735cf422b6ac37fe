/*
 * Carries a payment-order response: inherited msg and status plus a nested
 * XXBWechatPayOrderBeanOrder_msg, and round-trips them through a Parcel. Unlike the other response
 * beans here, it writes the nested Parcelable between the two inherited fields. The order on both
 * sides is msg, order_msg, status.
 */
package com.syvilor.chat.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 微信支付 返回的参数
 */
public class XXBWechatPayOrderBean extends DefaultBean implements Parcelable {

    private XXBWechatPayOrderBeanOrder_msg order_msg;

    @Override
    public String getMsg() {
        return msg;
    }

    @Override
    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setOrder_msg(XXBWechatPayOrderBeanOrder_msg order_msg) {
        this.order_msg = order_msg;
    }

    public XXBWechatPayOrderBeanOrder_msg getOrder_msg() {
        return order_msg;
    }

    @Override
    public int getStatus() {
        return status;
    }

    @Override
    public void setStatus(int status) {
        this.status = status;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(msg);
        // A null order_msg is written as a null marker and read back as null.
        dest.writeParcelable(order_msg, flags);
        dest.writeInt(status);
    }

    public static final Creator<XXBWechatPayOrderBean> CREATOR = new Creator<XXBWechatPayOrderBean>() {
        @Override
        public XXBWechatPayOrderBean createFromParcel(Parcel source) {
            XXBWechatPayOrderBean temp = new XXBWechatPayOrderBean();
            temp.msg = source.readString();
            // Reading status before order_msg here would misread the nested object's bytes as the
            // int.
            temp.order_msg = source.readParcelable(XXBWechatPayOrderBeanOrder_msg.class.getClassLoader());
            temp.status = source.readInt();
            return temp;
        }

        @Override
        public XXBWechatPayOrderBean[] newArray(int size) {
            return new XXBWechatPayOrderBean[size];
        }
    };
}
