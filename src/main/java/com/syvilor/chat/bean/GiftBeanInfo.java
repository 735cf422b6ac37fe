/*
 * Holds one gift as five strings and round-trips it through a Parcel in the order id, name,
 * videotime, money, img. money and videotime stay strings, so a caller doing arithmetic must parse
 * them, and parsing throws on null or non-numeric text.
 */
package com.syvilor.chat.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 礼物: money is its price in coins and videotime the minutes of video it buys. Written and read
 * in field order.
 */
public class GiftBeanInfo implements Parcelable {
    private String id;
    private String name;
    private String videotime;
    private String money;
    private String img;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getVideotime() {
        return videotime;
    }

    public String getMoney() {
        return money;
    }

    public String getImg() {
        return img;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        // videotime comes before money in the stream and is read in that order. Swapping only one
        // side would silently exchange the price and the minutes.
        dest.writeString(videotime);
        dest.writeString(money);
        dest.writeString(img);
    }

    public static final Creator<GiftBeanInfo> CREATOR = new Creator<GiftBeanInfo>() {
        @Override
        public GiftBeanInfo createFromParcel(Parcel source) {
            GiftBeanInfo item = new GiftBeanInfo();
            item.id = source.readString();
            item.name = source.readString();
            item.videotime = source.readString();
            item.money = source.readString();
            item.img = source.readString();
            return item;
        }

        @Override
        public GiftBeanInfo[] newArray(int size) {
            return new GiftBeanInfo[size];
        }
    };
}
