/*
 * Response bean for the cover-photo switch state: inherited msg and status plus a nested
 * CoverStateBeanInfo that holds the actual settings. writeToParcel and CREATOR form a matched pair
 * that write and read msg, status and info in that order.
 */
package com.syvilor.chat.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 获取封面照开关的状态
 */

public class CoverStateBean extends DefaultBean implements Parcelable{

    private CoverStateBeanInfo info;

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

    public CoverStateBeanInfo getInfo() {
        return info;
    }

    public void setInfo(CoverStateBeanInfo info) {
        this.info = info;
    }


    public CoverStateBean() {
    }

   @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.msg);
        dest.writeInt(this.status);
        dest.writeParcelable(this.info, flags);
    }


    public static final Creator<CoverStateBean> CREATOR = new Creator<CoverStateBean>() {
        @Override
        public CoverStateBean createFromParcel(Parcel in) {

            CoverStateBean bean = new CoverStateBean();
            bean.msg = in.readString();
            bean.status=in.readInt();
            // Passing CoverStateBeanInfo's class loader lets the Parcel locate that class's
            // CREATOR when rebuilding the nested object.
            bean.info= in.readParcelable(CoverStateBeanInfo.class.getClassLoader());
            return bean;
        }

        @Override
        public CoverStateBean[] newArray(int size) {
            return new CoverStateBean[size];
        }
    };

}
