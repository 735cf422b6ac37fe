/*
 * Holds ten string fields for one profile entry and moves them between Android components through
 * a Parcel. Setters and getters fill and read the fields, writeToParcel flattens them, and CREATOR
 * rebuilds a new instance from the parcel. The layout is positional, so createFromParcel must read
 * the strings in exactly the order writeToParcel writes them. That order runs from video_url to
 * avatar, not in field declaration order.
 */
package com.syvilor.chat.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class OrderGirlBeanInfo implements Parcelable {
    private String avatar;
    private String location;
    private String show_id;
    private String swith;
    private String have_appointment;
    private String video_url;
    private String video_img;
    private String hobbies;
    private String nickname;
    private String id;

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getShow_id() {
        return show_id;
    }

    public void setShow_id(String show_id) {
        this.show_id = show_id;
    }

    public String getSwith() {
        return swith;
    }

    public void setSwith(String swith) {
        this.swith = swith;
    }

    public String getHave_appointment() {
        return have_appointment;
    }

    public void setHave_appointment(String have_appointment) {
        this.have_appointment = have_appointment;
    }

    public String getVideo_url() {
        return video_url;
    }

    public void setVideo_url(String video_url) {
        this.video_url = video_url;
    }

    public String getVideo_img() {
        return video_img;
    }

    public void setVideo_img(String video_img) {
        this.video_img = video_img;
    }

    public String getHobbies() {
        return hobbies;
    }

    public void setHobbies(String hobbies) {
        this.hobbies = hobbies;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.video_url);
        dest.writeString(this.video_img);
        dest.writeString(this.hobbies);
        dest.writeString(this.nickname);
        dest.writeString(this.id);
        dest.writeString(this.swith);
        dest.writeString(this.have_appointment);
        dest.writeString(this.show_id);
        dest.writeString(this.location);
        dest.writeString(this.avatar);
    }

    /**
     * Parcel looks for this field by the exact name CREATOR when it rebuilds this type.
     */
    public static final Parcelable.Creator<OrderGirlBeanInfo> CREATOR = new Parcelable.Creator<OrderGirlBeanInfo>() {
        @Override
        public OrderGirlBeanInfo createFromParcel(Parcel source) {
            // The no-argument constructor leaves every field null, so only the reads below set
            // them.
            OrderGirlBeanInfo info = new OrderGirlBeanInfo();
            // Each read matches one write in turn; swapping two reads would silently put, for
            // example, the video_img value into video_url.
            info.video_url = source.readString();
            info.video_img = source.readString();
            info.hobbies = source.readString();
            info.nickname = source.readString();
            info.id = source.readString();
            info.swith = source.readString();
            info.have_appointment = source.readString();
            info.show_id = source.readString();
            info.location = source.readString();
            info.avatar = source.readString();
            return info;
        }

        @Override
        public OrderGirlBeanInfo[] newArray(int size) {
            return new OrderGirlBeanInfo[size];
        }
    };
}
