/*
 * Holds a single gold value as a string and parcels it as one string, so writeToParcel and
 * createFromParcel each handle just that field.
 */
package com.syvilor.chat.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class PayUserNumberBeanInfo implements Parcelable {
    /**
     * Kept as text; a null value is written as a null string and restored as null.
     */
    private String gold;

    public String getGold() {
        return gold;
    }

    public void setGold(String gold) {
        this.gold = gold;
    }



    public static final Creator<PayUserNumberBeanInfo> CREATOR = new Creator<PayUserNumberBeanInfo>() {
        @Override
        public PayUserNumberBeanInfo createFromParcel(Parcel source) {
            PayUserNumberBeanInfo info = new PayUserNumberBeanInfo();
            info.gold = source.readString();
            return info;
        }

        @Override
        public PayUserNumberBeanInfo[] newArray(int size) {
            return new PayUserNumberBeanInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.gold);
    }
}
