/*
 * Pairs the inherited msg and status with one ReceiverVideoBeanInfo and makes them Parcelable.
 * writeToParcel stores msg, status, then the nested info, and CREATOR reads them back in that
 * order into a new instance.
 */
package com.syvilor.chat.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class ReceiverVideoBean extends DefaultBean implements Parcelable  {


    /**
     * May be null; writeParcelable records that, and readParcelable restores null.
     */
    private ReceiverVideoBeanInfo info;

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

    public ReceiverVideoBeanInfo getInfo() {
        return info;
    }

    public void setInfo(ReceiverVideoBeanInfo info) {
        this.info = info;
    }








    public static final Creator<ReceiverVideoBean> CREATOR = new Creator<ReceiverVideoBean>() {
        @Override
        public ReceiverVideoBean createFromParcel(Parcel source) {
            ReceiverVideoBean bean = new ReceiverVideoBean();
            bean.msg = source.readString();
            bean.status = source.readInt();
            // The class loader lets readParcelable find ReceiverVideoBeanInfo's CREATOR from the
            // class name that writeParcelable stored.
            bean.info = source.readParcelable(ReceiverVideoBeanInfo.class.getClassLoader());
            return bean;
        }

        @Override
        public ReceiverVideoBean[] newArray(int size) {
            return new ReceiverVideoBean[size];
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
        // The flags go on to the nested object's writeToParcel.
        dest.writeParcelable(this.info, flags);
    }
}
