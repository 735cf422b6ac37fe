/*
 * Groups a day string with an array of TimeListBeanInfoDetail entries and parcels them as the
 * typed detail array followed by the day. It is the element type of TimeListBean's info array, so
 * createFromParcel here runs once for each entry of that array.
 */
package com.syvilor.chat.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class TimeListBeanInfo implements Parcelable {


    private TimeListBeanInfoDetail[] detail;
    private String day;

    public TimeListBeanInfoDetail[] getDetail() {
        return detail;
    }

    public void setDetail(TimeListBeanInfoDetail[] detail) {
        this.detail = detail;
    }

    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }



    public static final Parcelable.Creator<TimeListBeanInfo> CREATOR = new Parcelable.Creator<TimeListBeanInfo>() {
        @Override
        public TimeListBeanInfo createFromParcel(Parcel source) {
            TimeListBeanInfo info = new TimeListBeanInfo();
            // The detail array comes first in the parcel, so it is read before day; a null detail
            // array reads back as null.
            info.detail = source.createTypedArray(TimeListBeanInfoDetail.CREATOR);
            info.day = source.readString();
            return info;
        }

        @Override
        public TimeListBeanInfo[] newArray(int size) {
            return new TimeListBeanInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedArray(this.detail, flags);
        dest.writeString(this.day);
    }
}
