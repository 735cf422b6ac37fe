/*
 * Carries the cover-photo and profile settings from the state response as eight plain strings,
 * several of them is_-prefixed flags. Every value is kept as a String, so any numeric or yes/no
 * reading is left to the caller. writeToParcel emits the eight strings in declaration order and
 * CREATOR reads them back in that same order. The getters and setters only assign and return the
 * fields.
 */
package com.syvilor.chat.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class CoverStateBeanInfo implements Parcelable {


    /**
     * These eight fields are declared in the same order the Parcel methods below use, so a newly
     * added field is easy to place consistently in writer and reader.
     */
    private String open_face_gold;
    private String is_cover_face;
    private String sex;
    private String is_auth;
    private String is_video_auth;
    private String is_open_reserve;
    private String is_appointment_time;
    private String hobbies;

    public String getHobbies() {
        return hobbies;
    }

    public void setHobbies(String hobbies) {
        this.hobbies = hobbies;
    }

    public String getIs_appointment_time() {
        return is_appointment_time;
    }

    public void setIs_appointment_time(String is_appointment_time) {
        this.is_appointment_time = is_appointment_time;
    }

    public String getIs_video_auth() {
        return is_video_auth;
    }

    public void setIs_video_auth(String is_video_auth) {
        this.is_video_auth = is_video_auth;
    }

    public String getIs_open_reserve() {
        return is_open_reserve;
    }

    public void setIs_open_reserve(String is_open_reserve) {
        this.is_open_reserve = is_open_reserve;
    }

    public String getIs_auth() {
        return is_auth;
    }

    public void setIs_auth(String is_auth) {
        this.is_auth = is_auth;
    }

    public String getOpen_face_gold() {
        return open_face_gold;
    }

    public void setOpen_face_gold(String open_face_gold) {
        this.open_face_gold = open_face_gold;
    }

    public String getIs_cover_face() {
        return is_cover_face;
    }

    public void setIs_cover_face(String is_cover_face) {
        this.is_cover_face = is_cover_face;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public CoverStateBeanInfo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.open_face_gold);
        dest.writeString(this.is_cover_face);
        dest.writeString(this.sex);
        dest.writeString(this.is_auth);
        dest.writeString(this.is_video_auth);
        dest.writeString(this.is_open_reserve);
        dest.writeString(this.is_appointment_time);
        dest.writeString(this.hobbies);
    }


    public static final Creator<CoverStateBeanInfo> CREATOR = new Creator<CoverStateBeanInfo>() {
        @Override
        public CoverStateBeanInfo createFromParcel(Parcel in) {

            // Fields are filled one readString at a time in write order; a null written above is
            // read back as null, and no defaults are applied.
            CoverStateBeanInfo bean = new CoverStateBeanInfo();
            bean.open_face_gold = in.readString();
            bean.is_cover_face=in.readString();
            bean.sex=in.readString();
            bean.is_auth=in.readString();
            bean.is_video_auth=in.readString();
            bean.is_open_reserve=in.readString();
            bean.is_appointment_time=in.readString();
            bean.hobbies=in.readString();
            return bean;
        }

        @Override
        public CoverStateBeanInfo[] newArray(int size) {
            return new CoverStateBeanInfo[size];
        }
    };

}
