/*
 * Moves the two strings through a Parcel. writeToParcel writes uid and then password, and CREATOR
 * builds a fresh instance and reads them back in that same order, so both sides must change
 * together.
 */
package com.syvilor.chat.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The account that already owns the bound phone: its uid and chat password. Written and read in
 * field order.
 */
public class BindPhoneBeanUserInfo implements Parcelable {
    private String uid;
    private String password;

    public String getUid() {
        return uid;
    }

    public String getPassword() {
        return password;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(uid);
        dest.writeString(password);
    }

    public static final Creator<BindPhoneBeanUserInfo> CREATOR = new Creator<BindPhoneBeanUserInfo>() {
        @Override
        public BindPhoneBeanUserInfo createFromParcel(Parcel source) {
            BindPhoneBeanUserInfo item = new BindPhoneBeanUserInfo();
            // Fields are set directly because the class has no setters. A string written as null
            // reads back as null.
            item.uid = source.readString();
            item.password = source.readString();
            return item;
        }

        @Override
        public BindPhoneBeanUserInfo[] newArray(int size) {
            return new BindPhoneBeanUserInfo[size];
        }
    };
}
