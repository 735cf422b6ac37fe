/*
 * Holds one bookable slot as five strings and round-trips it through a Parcel. Reading lives in a
 * protected Parcel constructor that CREATOR calls, so a subclass can reuse it through
 * super(source) and share the same field order.
 */
package com.syvilor.chat.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 主播可预约的一个时段: status "1" is already booked. Written and read in field order.
 */
public class TimeListBeanInfoDetail implements Parcelable {
    private String aid;
    private String start_time;
    private String end_time;
    private String money;
    private String status;

    public String getAid() {
        return aid;
    }

    public String getStart_time() {
        return start_time;
    }

    public String getEnd_time() {
        return end_time;
    }

    public String getMoney() {
        return money;
    }

    public String getStatus() {
        return status;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(aid);
        dest.writeString(start_time);
        dest.writeString(end_time);
        dest.writeString(money);
        dest.writeString(status);
    }

    /**
     * A package-private constructor that leaves every field null.
     */
    TimeListBeanInfoDetail() {
    }

    /**
     * Reads the five strings in the order writeToParcel writes them, from aid to status. A
     * subclass that adds fields must write them after super's values and read them after this
     * constructor returns, or the shared layout breaks.
     */
    protected TimeListBeanInfoDetail(Parcel source) {
        aid = source.readString();
        start_time = source.readString();
        end_time = source.readString();
        money = source.readString();
        status = source.readString();
    }

    public static final Creator<TimeListBeanInfoDetail> CREATOR = new Creator<TimeListBeanInfoDetail>() {
        @Override
        public TimeListBeanInfoDetail createFromParcel(Parcel source) {
            return new TimeListBeanInfoDetail(source);
        }

        @Override
        public TimeListBeanInfoDetail[] newArray(int size) {
            return new TimeListBeanInfoDetail[size];
        }
    };
}
