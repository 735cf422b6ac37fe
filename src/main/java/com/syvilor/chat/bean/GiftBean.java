/*
 * Gift-list response holding the inherited msg and status and an array of GiftBeanInfo;
 * GiftListPresenter requests this type. It parcels msg, status and then the typed array, and
 * CREATOR restores them in the same order.
 */
package com.syvilor.chat.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class GiftBean extends DefaultBean implements Parcelable {


    private GiftBeanInfo[] info;

    @Override
    public String getMsg() {
        return msg;
    }

    @Override
    public void setMsg(String msg) {
        this.msg = msg;
    }

    @Override
    public int getStatus() {
        return status;
    }

    @Override
    public void setStatus(int status) {
        this.status = status;
    }

    public GiftBeanInfo[] getInfo() {
        return info;
    }

    public void setInfo(GiftBeanInfo[] info) {
        this.info = info;
    }


    public GiftBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.msg);
        dest.writeInt(this.status);
        // A new field added to this writer needs a matching read at the same position in
        // createFromParcel.
        dest.writeTypedArray(this.info, flags);
    }


    public static final Creator<GiftBean> CREATOR = new Creator<GiftBean>() {
        @Override
        public GiftBean createFromParcel(Parcel in) {

            GiftBean bean = new GiftBean();
            bean.msg = in.readString();
            bean.status=in.readInt();
            // Each element is rebuilt through GiftBeanInfo.CREATOR; a null info written above is
            // read back as null.
            bean.info = in.createTypedArray(GiftBeanInfo.CREATOR);
            return bean;
        }

        @Override
        public GiftBean[] newArray(int size) {
            return new GiftBean[size];
        }
    };
}
