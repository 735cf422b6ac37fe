/*
 * Holds one system message as two strings, its text and its creation time, and carries them
 * through a Parcel. The text goes first and the time second, and the reader restores both into a
 * new instance.
 */
package com.syvilor.chat.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 系统消息的一项. Written and read in field order.
 */
public class SystemMessageBeanInfo implements Parcelable {
    private String message;
    private String create_time;

    public String getMessage() {
        return message;
    }

    public String getCreate_time() {
        return create_time;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(message);
        // create_time is written second and read second in createFromParcel. The two methods must
        // keep this order, or text and time trade places.
        dest.writeString(create_time);
    }

    public static final Creator<SystemMessageBeanInfo> CREATOR = new Creator<SystemMessageBeanInfo>() {
        @Override
        public SystemMessageBeanInfo createFromParcel(Parcel source) {
            SystemMessageBeanInfo item = new SystemMessageBeanInfo();
            item.message = source.readString();
            item.create_time = source.readString();
            return item;
        }

        @Override
        public SystemMessageBeanInfo[] newArray(int size) {
            // Returns a null-filled array of the requested size.
            return new SystemMessageBeanInfo[size];
        }
    };
}
