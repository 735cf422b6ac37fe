/*
 * Carries the other user's ID and a room ID for a dropped connection, and makes the pair
 * Parcelable. In code it is built with the no-arg constructor and setters. CREATOR uses the
 * protected Parcel constructor, which reads the two strings in the order writeToParcel wrote them.
 */
package com.syvilor.chat.bean.eventbean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 通道掉线
 */
public class OfflineEvent implements Parcelable{

    private String otherId;
    private String roomId;


    public String getOtherId() {
        return otherId;
    }

    public void setOtherId(String otherId) {
        this.otherId = otherId;
    }

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // otherId comes before roomId. Both are strings, so reversing one side would swap the IDs
        // without any error.
        dest.writeString(this.otherId);
        dest.writeString(this.roomId);
    }

    public OfflineEvent() {
    }

    protected OfflineEvent(Parcel in) {
        this.otherId = in.readString();
        this.roomId = in.readString();
    }

    public static final Creator<OfflineEvent> CREATOR = new Creator<OfflineEvent>() {
        @Override
        public OfflineEvent createFromParcel(Parcel source) {
            return new OfflineEvent(source);
        }

        @Override
        public OfflineEvent[] newArray(int size) {
            return new OfflineEvent[size];
        }
    };
}
