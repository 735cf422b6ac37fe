/*
 * Holds a single string field, swith, and parcels it as one string. This lets CallPhoneSelectBean
 * nest it through writeParcelable and readParcelable.
 */
package com.syvilor.chat.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class CallPhoneSelectBeanInfo implements Parcelable {

    private String swith;

    public String getSwith() {
        return swith;
    }

    public void setSwith(String swith) {
        this.swith = swith;
    }

    public CallPhoneSelectBeanInfo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.swith);
    }

    public static final Creator<CallPhoneSelectBeanInfo> CREATOR = new Creator<CallPhoneSelectBeanInfo>() {
        @Override
        public CallPhoneSelectBeanInfo createFromParcel(Parcel in) {

            CallPhoneSelectBeanInfo bean = new CallPhoneSelectBeanInfo();
            // The single readString matches the single writeString, so any new field must be added
            // to both at the same position.
            bean.swith = in.readString();
            return bean;
        }

        @Override
        public CallPhoneSelectBeanInfo[] newArray(int size) {
            return new CallPhoneSelectBeanInfo[size];
        }
    };
}
