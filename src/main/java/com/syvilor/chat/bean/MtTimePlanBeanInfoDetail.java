package com.syvilor.chat.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 自己时间安排里的一个时段: status "1" is already booked and can't be changed. Written and read
 * in field order.
 */
public class MtTimePlanBeanInfoDetail implements Parcelable {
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

    public static final Creator<MtTimePlanBeanInfoDetail> CREATOR = new Creator<MtTimePlanBeanInfoDetail>() {
        @Override
        public MtTimePlanBeanInfoDetail createFromParcel(Parcel source) {
            MtTimePlanBeanInfoDetail item = new MtTimePlanBeanInfoDetail();
            item.aid = source.readString();
            item.start_time = source.readString();
            item.end_time = source.readString();
            item.money = source.readString();
            item.status = source.readString();
            return item;
        }

        @Override
        public MtTimePlanBeanInfoDetail[] newArray(int size) {
            return new MtTimePlanBeanInfoDetail[size];
        }
    };
}
