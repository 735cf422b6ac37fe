/*
 * Holds a paid invitation as eight strings, filled one by one through setters and read through
 * four getters: nickname, avatar, money and orderId. uid, sex, giftImgUrl and giftName have
 * setters but no getters, so in the shown code they leave the object only through the Parcel.
 * writeToParcel and createFromParcel move all eight in the same order.
 */
package com.syvilor.chat.bean.eventbean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 付费邀请: who invites (uid, nickname, sex, avatar), the gift and its money, and the order id.
 * Built from the push and parcelled to ExpenseInviteActivity as "bean"; also the info of
 * SomeOneCallmeBean. Written and read in field order.
 */
public class ExpenseInviteEvent implements Parcelable {
    private String uid;
    private String nickname;
    private String sex;
    private String avatar;
    private String giftImgUrl;
    private String giftName;
    private String money;
    private String orderId;

    public String getNickname() {
        return nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getMoney() {
        return money;
    }

    public String getOrderId() {
        return orderId;
    }

    /**
     * Each setter returns nothing, so building this event takes one call per field. A field left
     * unset stays null and is parcelled as null.
     */
    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setGiftImgUrl(String giftImgUrl) {
        this.giftImgUrl = giftImgUrl;
    }

    public void setGiftName(String giftName) {
        this.giftName = giftName;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // uid leads the stream and orderId ends it. createFromParcel reads the same eight in the
        // same order, so a new field must take the same position in both.
        dest.writeString(uid);
        dest.writeString(nickname);
        dest.writeString(sex);
        dest.writeString(avatar);
        dest.writeString(giftImgUrl);
        dest.writeString(giftName);
        dest.writeString(money);
        dest.writeString(orderId);
    }

    public static final Creator<ExpenseInviteEvent> CREATOR = new Creator<ExpenseInviteEvent>() {
        @Override
        public ExpenseInviteEvent createFromParcel(Parcel source) {
            // Fields are assigned directly rather than through the setters, giving a copy that
            // matches the sent instance field for field.
            ExpenseInviteEvent item = new ExpenseInviteEvent();
            item.uid = source.readString();
            item.nickname = source.readString();
            item.sex = source.readString();
            item.avatar = source.readString();
            item.giftImgUrl = source.readString();
            item.giftName = source.readString();
            item.money = source.readString();
            item.orderId = source.readString();
            return item;
        }

        @Override
        public ExpenseInviteEvent[] newArray(int size) {
            return new ExpenseInviteEvent[size];
        }
    };
}
