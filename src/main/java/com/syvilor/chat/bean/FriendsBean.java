/*
 * Friend-list response: inherited msg and status, an integer friend_sum and an array of
 * FriendsBeanInfo entries. The Parcel layout is msg, status, friend_sum, then the typed array, and
 * createFromParcel reads them back in exactly that order.
 */
package com.syvilor.chat.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class FriendsBean extends DefaultBean  implements Parcelable{

    /**
     * Set independently of info, so nothing here makes it equal info.length.
     */
    private int friend_sum;
    private FriendsBeanInfo[] info;

    public int getFriend_sum() {
        return friend_sum;
    }

    public void setFriend_sum(int friend_sum) {
        this.friend_sum = friend_sum;
    }

    @Override
    public String getMsg() {
        return msg;
    }

    @Override
    public void setMsg(String msg) {
        this.msg = msg;
    }

    @Override
    public int getStatus() {
        return status;
    }

    @Override
    public void setStatus(int status) {
        this.status = status;
    }

    public FriendsBeanInfo[] getInfo() {
        return info;
    }

    public void setInfo(FriendsBeanInfo[] info) {
        this.info = info;
    }


    public FriendsBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.msg);
        dest.writeInt(this.status);
        dest.writeInt(this.friend_sum);
        // The typed array goes last, written as a length or null marker followed by each element;
        // a null info round-trips as null.
        dest.writeTypedArray(this.info, flags);
    }


    public static final Creator<FriendsBean> CREATOR = new Creator<FriendsBean>() {
        @Override
        public FriendsBean createFromParcel(Parcel in) {

            FriendsBean bean = new FriendsBean();
            bean.msg = in.readString();
            bean.status=in.readInt();
            bean.friend_sum=in.readInt();
            // Uses FriendsBeanInfo.CREATOR to rebuild each element, so that class must write and
            // read its own fields consistently.
            bean.info = in.createTypedArray(FriendsBeanInfo.CREATOR);
            return bean;
        }

        @Override
        public FriendsBean[] newArray(int size) {
            return new FriendsBean[size];
        }
    };
}
