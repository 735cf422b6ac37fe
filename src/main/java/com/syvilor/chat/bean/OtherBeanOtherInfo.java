/*
 * Holds the other side's profile as seven strings, readable only through getters, and passes it
 * through a Parcel. writeToParcel writes nickname, avatar, sex, show_id, location, open_face_gold
 * and is_cover_face in that order, and CREATOR reads them back into a fresh instance in the same
 * order.
 */
package com.syvilor.chat.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 通话对方的资料 (Txlive/get_faceing_user_info): sex "2" is a boy; is_cover_face "1" means the
 * face is covered and open_face_gold is the price to uncover it. Written and read in field order.
 */
public class OtherBeanOtherInfo implements Parcelable {
    private String nickname;
    private String avatar;
    private String sex;
    private String show_id;
    private String location;
    /**
     * The price stays a string, so a caller that adds or compares it must parse it first, and
     * parsing throws on null or non-numeric text.
     */
    private String open_face_gold;
    private String is_cover_face;

    public String getNickname() {
        return nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getSex() {
        return sex;
    }

    public String getShow_id() {
        return show_id;
    }

    public String getLocation() {
        return location;
    }

    public String getOpen_face_gold() {
        return open_face_gold;
    }

    public String getIs_cover_face() {
        return is_cover_face;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(nickname);
        dest.writeString(avatar);
        dest.writeString(sex);
        dest.writeString(show_id);
        dest.writeString(location);
        // open_face_gold and is_cover_face travel as the last two values. Reading them in another
        // order would swap the price and the flag.
        dest.writeString(open_face_gold);
        dest.writeString(is_cover_face);
    }

    public static final Creator<OtherBeanOtherInfo> CREATOR = new Creator<OtherBeanOtherInfo>() {
        @Override
        public OtherBeanOtherInfo createFromParcel(Parcel source) {
            // Built with the default constructor and then filled field by field, so each of the
            // seven fields takes exactly what was written, null included.
            OtherBeanOtherInfo item = new OtherBeanOtherInfo();
            item.nickname = source.readString();
            item.avatar = source.readString();
            item.sex = source.readString();
            item.show_id = source.readString();
            item.location = source.readString();
            item.open_face_gold = source.readString();
            item.is_cover_face = source.readString();
            return item;
        }

        @Override
        public OtherBeanOtherInfo[] newArray(int size) {
            return new OtherBeanOtherInfo[size];
        }
    };
}
