/*
 * Holds one friend-message entry as seven strings and carries it through a Parcel. status is the
 * only field with a setter, so an entry can be updated in place while the rest stays as received.
 * writeToParcel and createFromParcel walk the fields in the same order, from message_id to
 * create_time.
 */
package com.syvilor.chat.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 好友消息的一项: type "add_friend" (status "0" still waiting, then the answer) or "miss_live".
 * Written and read in field order.
 */
public class FriendsRequestMessageBeanInfo implements Parcelable {
    private String message_id;
    private String send_uid;
    private String nickname;
    private String type;
    private String status;
    private String message;
    private String create_time;

    public String getMessage_id() {
        return message_id;
    }

    public String getSend_uid() {
        return send_uid;
    }

    public String getNickname() {
        return nickname;
    }

    public String getType() {
        return type;
    }

    public String getStatus() {
        return status;
    }

    /**
     * The only mutator. A change here does not reach a Parcel already written from this object,
     * which keeps the earlier value.
     */
    public void setStatus(String status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public String getCreate_time() {
        return create_time;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(message_id);
        dest.writeString(send_uid);
        dest.writeString(nickname);
        dest.writeString(type);
        // status is the fifth value in the stream and createFromParcel reads it fifth, so the
        // receiving copy gets whatever status held at write time.
        dest.writeString(status);
        dest.writeString(message);
        dest.writeString(create_time);
    }

    public static final Creator<FriendsRequestMessageBeanInfo> CREATOR = new Creator<FriendsRequestMessageBeanInfo>() {
        @Override
        public FriendsRequestMessageBeanInfo createFromParcel(Parcel source) {
            // Each readString below must line up with one writeString above. A mismatch shifts
            // every later field instead of failing.
            FriendsRequestMessageBeanInfo item = new FriendsRequestMessageBeanInfo();
            item.message_id = source.readString();
            item.send_uid = source.readString();
            item.nickname = source.readString();
            item.type = source.readString();
            item.status = source.readString();
            item.message = source.readString();
            item.create_time = source.readString();
            return item;
        }

        @Override
        public FriendsRequestMessageBeanInfo[] newArray(int size) {
            return new FriendsRequestMessageBeanInfo[size];
        }
    };
}
