/*
 * Pairs the inherited msg and status with a single PayUserNumberBeanInfo and makes the bundle
 * Parcelable. The parcel order is msg, status, then the nested info, and CREATOR reads in that
 * same order.
 */
package com.syvilor.chat.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class PayUserNumberBean extends DefaultBean implements Parcelable{

    private PayUserNumberBeanInfo info;

    @Override
    public String getMsg() {
        return msg;
    }

    @Override
    public void setMsg(String msg) {
        super.msg = msg;
    }


    @Override
    public int getStatus() {
        return status;
    }

    @Override
    public void setStatus(int status) {
        super.status = status;
    }

    public PayUserNumberBeanInfo getInfo() {
        return info;
    }

    public void setInfo(PayUserNumberBeanInfo info) {
        this.info = info;
    }

    public static final Parcelable.Creator<PayUserNumberBean> CREATOR = new Creator<PayUserNumberBean>() {
        @Override
        public PayUserNumberBean createFromParcel(Parcel source) {
            PayUserNumberBean bean = new PayUserNumberBean();
            bean.msg = source.readString();
            bean.status = source.readInt();
            // The class loader resolves the class name that writeParcelable stored ahead of the
            // nested data; a null info reads back as null.
            bean.info = source.readParcelable(PayUserNumberBeanInfo.class.getClassLoader());
            return bean;
        }

        @Override
        public PayUserNumberBean[] newArray(int size) {
            return new PayUserNumberBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.msg);
        dest.writeInt(this.status);
        // The info is written last, so any new field added after it must also be read after the
        // readParcelable call.
        dest.writeParcelable(this.info, flags);
    }
}
