/*
 * Bundles six strings describing the user requesting a video call (uid, sex, avatar, nickname,
 * description and time) as a Parcelable. Code builds it with the no-arg constructor and setters.
 * The receiving side gets it from CREATOR, which hands the Parcel to the protected constructor.
 * writeToParcel and that constructor follow the declaration order, so any field change must update
 * both methods together.
 */
package com.syvilor.chat.bean.eventbean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 【请求】视频通话发送对方的 信息
 */
public class VideoRequestEvent implements Parcelable{

    private String requestUid;
    private String requestSex;
    private String requestAvatar;
    private String requestNickname;
    private String requestDesc;
    private String requestTime;


    public String getRequestUid() {
        return requestUid;
    }

    public void setRequestUid(String requestUid) {
        this.requestUid = requestUid;
    }

    public String getRequestSex() {
        return requestSex;
    }

    public void setRequestSex(String requestSex) {
        this.requestSex = requestSex;
    }

    public String getRequestAvatar() {
        return requestAvatar;
    }

    public void setRequestAvatar(String requestAvatar) {
        this.requestAvatar = requestAvatar;
    }

    public String getRequestNickname() {
        return requestNickname;
    }

    public void setRequestNickname(String requestNickname) {
        this.requestNickname = requestNickname;
    }

    public String getRequestDesc() {
        return requestDesc;
    }

    public void setRequestDesc(String requestDesc) {
        this.requestDesc = requestDesc;
    }

    public String getRequestTime() {
        return requestTime;
    }

    public void setRequestTime(String requestTime) {
        this.requestTime = requestTime;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Six writeString calls in declaration order. The protected constructor must read the same
        // six in the same order, because the Parcel stores values only by position; a null string
        // comes back as null.
        dest.writeString(this.requestUid);
        dest.writeString(this.requestSex);
        dest.writeString(this.requestAvatar);
        dest.writeString(this.requestNickname);
        dest.writeString(this.requestDesc);
        dest.writeString(this.requestTime);
    }

    public VideoRequestEvent() {
    }

    protected VideoRequestEvent(Parcel in) {
        this.requestUid = in.readString();
        this.requestSex = in.readString();
        this.requestAvatar = in.readString();
        this.requestNickname = in.readString();
        this.requestDesc = in.readString();
        this.requestTime = in.readString();
    }

    public static final Creator<VideoRequestEvent> CREATOR = new Creator<VideoRequestEvent>() {
        @Override
        public VideoRequestEvent createFromParcel(Parcel source) {
            // Delegates to the protected constructor, so the read order lives in one place next to
            // the fields.
            return new VideoRequestEvent(source);
        }

        @Override
        public VideoRequestEvent[] newArray(int size) {
            return new VideoRequestEvent[size];
        }
    };
}
