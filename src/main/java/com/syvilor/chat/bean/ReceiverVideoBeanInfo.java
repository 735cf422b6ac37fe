/*
 * Holds an incoming video invitation as eight strings with getters only, and round-trips it
 * through a Parcel. writeToParcel emits uid, nickname, sex, avatar, message, message_id,
 * is_reserve and order_id in that order, and CREATOR reads them back identically.
 */
package com.syvilor.chat.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 收到的视频邀请: who invites (uid, nickname, sex "2" a boy, avatar), the message, and for a
 * reserved call (is_reserve "1") its order_id. Written and read in field order.
 */
public class ReceiverVideoBeanInfo implements Parcelable {
    private String uid;
    private String nickname;
    private String sex;
    private String avatar;
    private String message;
    private String message_id;
    private String is_reserve;
    private String order_id;

    public String getUid() {
        return uid;
    }

    public String getNickname() {
        return nickname;
    }

    public String getSex() {
        return sex;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getMessage() {
        return message;
    }

    public String getMessage_id() {
        return message_id;
    }

    public String getIs_reserve() {
        return is_reserve;
    }

    public String getOrder_id() {
        return order_id;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(uid);
        dest.writeString(nickname);
        dest.writeString(sex);
        dest.writeString(avatar);
        dest.writeString(message);
        dest.writeString(message_id);
        // is_reserve is written before order_id and also read before it. Reversing only one side
        // would put the order id into the reserve flag.
        dest.writeString(is_reserve);
        dest.writeString(order_id);
    }

    public static final Creator<ReceiverVideoBeanInfo> CREATOR = new Creator<ReceiverVideoBeanInfo>() {
        @Override
        public ReceiverVideoBeanInfo createFromParcel(Parcel source) {
            // A new instance is filled straight from the Parcel. Strings written as null come back
            // null, so any getter here may return null for a value the sender lacked.
            ReceiverVideoBeanInfo item = new ReceiverVideoBeanInfo();
            item.uid = source.readString();
            item.nickname = source.readString();
            item.sex = source.readString();
            item.avatar = source.readString();
            item.message = source.readString();
            item.message_id = source.readString();
            item.is_reserve = source.readString();
            item.order_id = source.readString();
            return item;
        }

        @Override
        public ReceiverVideoBeanInfo[] newArray(int size) {
            // Returns an array of nulls of the requested size for the framework to fill.
            return new ReceiverVideoBeanInfo[size];
        }
    };
}
