/*
 * Holds an array of SystemMessageBeanInfo entries and a page_sum int with the inherited msg and
 * status, and makes them Parcelable. The order is msg, status, page_sum, then the typed array, and
 * CREATOR reads them in the same order.
 */
package com.syvilor.chat.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class SystemMessageBean extends DefaultBean implements Parcelable {

    /**
     * Stored apart from info; nothing here checks it against the array length.
     */
    private int page_sum;
    private SystemMessageBeanInfo[] info;

    public int getPage_sum() {
        return page_sum;
    }

    public void setPage_sum(int page_sum) {
        this.page_sum = page_sum;
    }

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

    public SystemMessageBeanInfo[] getInfo() {
        return info;
    }

    public void setInfo(SystemMessageBeanInfo[] info) {
        this.info = info;
    }




    public static final Creator<SystemMessageBean> CREATOR = new Creator<SystemMessageBean>() {
        @Override
        public SystemMessageBean createFromParcel(Parcel source) {
            SystemMessageBean messageBean = new SystemMessageBean();
            messageBean.msg = source.readString();
            messageBean.status = source.readInt();
            messageBean.page_sum =source.readInt();
            // Reads the count, then builds each entry with SystemMessageBeanInfo.CREATOR; a null
            // array comes back as null.
            messageBean.info = source.createTypedArray(SystemMessageBeanInfo.CREATOR);
            return messageBean;
        }

        @Override
        public SystemMessageBean[] newArray(int size) {
            return new SystemMessageBean[size];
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
        // status and page_sum are both ints written back to back, so the reads must keep status
        // first or the two values trade places.
        dest.writeInt(this.page_sum);
        dest.writeTypedArray(this.info, flags);
    }
}
