/*
 * Holds one friend-list row as five strings, readable only through getters, and passes it through
 * a Parcel. writeToParcel emits friendId, f_nickname, avatar, sex and state in that sequence, and
 * CREATOR reads them back into a new instance in the same sequence.
 */
package com.syvilor.chat.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 好友列表的一项. state "2" means the friend is in a video call; sex "1" is a girl.
 * Written and read in field order.
 */
public class FriendsBeanInfo implements Parcelable {
    private String friendId;
    private String f_nickname;
    private String avatar;
    private String sex;
    private String state;

    public String getFriendId() {
        return friendId;
    }

    public String getF_nickname() {
        return f_nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getSex() {
        return sex;
    }

    public String getState() {
        return state;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A field added here must be written at the same position it is read in createFromParcel,
        // or every later value lands in the wrong field.
        dest.writeString(friendId);
        dest.writeString(f_nickname);
        dest.writeString(avatar);
        dest.writeString(sex);
        dest.writeString(state);
    }

    public static final Creator<FriendsBeanInfo> CREATOR = new Creator<FriendsBeanInfo>() {
        @Override
        public FriendsBeanInfo createFromParcel(Parcel source) {
            FriendsBeanInfo item = new FriendsBeanInfo();
            item.friendId = source.readString();
            item.f_nickname = source.readString();
            item.avatar = source.readString();
            item.sex = source.readString();
            item.state = source.readString();
            return item;
        }

        @Override
        public FriendsBeanInfo[] newArray(int size) {
            // Only sizes the array; its slots stay null until filled.
            return new FriendsBeanInfo[size];
        }
    };
}
