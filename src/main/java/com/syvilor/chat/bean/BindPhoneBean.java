/*
 * Response bean for binding a phone. It carries the inherited msg and status, a nested user-info
 * object and an integer hasUser flag. As a Parcelable, it can be passed between Android
 * components. writeToParcel and CREATOR.createFromParcel work as a pair, and their field order
 * must match exactly.
 */
package com.syvilor.chat.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class BindPhoneBean extends DefaultBean  implements Parcelable {

    private BindPhoneBeanUserInfo userInfo;
    private int hasUser;

    @Override
    public String getMsg() {
        return msg;
    }

    @Override
    public void setMsg(String msg) {
        this.msg = msg;
    }

    public BindPhoneBeanUserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(BindPhoneBeanUserInfo userInfo) {
        this.userInfo = userInfo;
    }

    public int getHasUser() {
        return hasUser;
    }

    public void setHasUser(int hasUser) {
        this.hasUser = hasUser;
    }

    @Override
    public int getStatus() {
        return status;
    }

    @Override
    public void setStatus(int status) {
        this.status = status;
    }



    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.msg);
        dest.writeParcelable(this.userInfo, flags);
        dest.writeInt(this.hasUser);
        dest.writeInt(this.status);
    }

    public BindPhoneBean() {
    }


    public static final Creator<BindPhoneBean> CREATOR = new Creator<BindPhoneBean>() {
        @Override
        public BindPhoneBean createFromParcel(Parcel in) {

            BindPhoneBean bean = new BindPhoneBean();
            bean.msg = in.readString();
            // The nested object is read with its own class loader so the Parcel can find
            // BindPhoneBeanUserInfo's CREATOR; a null userInfo written above comes back as null.
            bean.userInfo= in.readParcelable(BindPhoneBeanUserInfo.class.getClassLoader());
            bean.hasUser=in.readInt();
            bean.status=in.readInt();
            return bean;
        }

        @Override
        public BindPhoneBean[] newArray(int size) {
            return new BindPhoneBean[size];
        }
    };
}
