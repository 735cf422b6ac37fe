package com.syvilor.chat.bean;

import android.os.Parcel;

/**
 * 自己时间安排里的一个时段, with the fields of a bookable slot: status "1" is already booked and
 * can't be changed.
 */
public class MtTimePlanBeanInfoDetail extends TimeListBeanInfoDetail {

    MtTimePlanBeanInfoDetail() {
    }

    MtTimePlanBeanInfoDetail(Parcel source) {
        super(source);
    }

    public static final Creator<MtTimePlanBeanInfoDetail> CREATOR = new Creator<MtTimePlanBeanInfoDetail>() {
        @Override
        public MtTimePlanBeanInfoDetail createFromParcel(Parcel source) {
            return new MtTimePlanBeanInfoDetail(source);
        }

        @Override
        public MtTimePlanBeanInfoDetail[] newArray(int size) {
            return new MtTimePlanBeanInfoDetail[size];
        }
    };
}
