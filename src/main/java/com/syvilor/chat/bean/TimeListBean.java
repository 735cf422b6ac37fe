/*
 * Carries an array of TimeListBeanInfo entries with the inherited msg and status; each entry holds
 * its own array of TimeListBeanInfoDetail. Parceling is nested: this class writes msg, status and
 * the typed array, and each entry then writes its details and its day string.
 */
package com.syvilor.chat.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class TimeListBean extends DefaultBean implements Parcelable {


    private TimeListBeanInfo[] info;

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

    public TimeListBeanInfo[] getInfo() {
        return info;
    }

    public void setInfo(TimeListBeanInfo[] info) {
        this.info = info;
    }





    public static final Creator<TimeListBean> CREATOR = new Creator<TimeListBean>() {
        @Override
        public TimeListBean createFromParcel(Parcel source) {
            TimeListBean bean = new TimeListBean();
            bean.msg = source.readString();
            bean.status = source.readInt();
            // createTypedArray uses TimeListBeanInfo.CREATOR for each entry, and that CREATOR in
            // turn rebuilds the entry's detail array.
            bean.info = source.createTypedArray(TimeListBeanInfo.CREATOR
            );
            return bean;
        }

        @Override
        public TimeListBean[] newArray(int size) {
            return new TimeListBean[size];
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
        // A null info array is recorded as such and reads back as null.
        dest.writeTypedArray(this.info, flags);
    }
}
