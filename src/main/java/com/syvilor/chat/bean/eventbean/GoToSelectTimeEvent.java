/*
 * Packs an int hasPhone flag, a nickname and an isauth_uid string into a Parcelable. Code builds
 * it with the three-argument constructor, and the receiving side gets it from CREATOR through the
 * protected Parcel constructor; there is no no-arg constructor. Both serialization paths use the
 * order hasPhone, nickname, isauth_uid.
 */
package com.syvilor.chat.bean.eventbean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 去填写 时间 选择的 通知 数据
 */

public class GoToSelectTimeEvent implements Parcelable{

    private int hasPhone;
    private String nickname;
    private String isauth_uid;

    public GoToSelectTimeEvent(int hasPhone, String nickname, String isauth_uid) {
        this.hasPhone = hasPhone;
        this.nickname = nickname;
        this.isauth_uid = isauth_uid;
    }

    public int getHasPhone() {
        return hasPhone;
    }

    public void setHasPhone(int hasPhone) {
        this.hasPhone = hasPhone;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getIsauth_uid() {
        return isauth_uid;
    }

    public void setIsauth_uid(String isauth_uid) {
        this.isauth_uid = isauth_uid;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The int comes first because the Parcel constructor calls readInt before its two
        // readString calls; swapping them would corrupt both values.
        dest.writeInt(this.hasPhone);
        dest.writeString(this.nickname);
        dest.writeString(this.isauth_uid);
    }

    protected GoToSelectTimeEvent(Parcel in) {
        this.hasPhone = in.readInt();
        this.nickname = in.readString();
        this.isauth_uid = in.readString();
    }

    public static final Creator<GoToSelectTimeEvent> CREATOR = new Creator<GoToSelectTimeEvent>() {
        @Override
        public GoToSelectTimeEvent createFromParcel(Parcel source) {
            return new GoToSelectTimeEvent(source);
        }

        @Override
        public GoToSelectTimeEvent[] newArray(int size) {
            // For newArray(2) this returns an array with two null slots, which the caller then
            // fills.
            return new GoToSelectTimeEvent[size];
        }
    };

}
