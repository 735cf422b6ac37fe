/*
 * Carries an is_video_phone int and an ExpenseInviteEvent beside the inherited msg and status, and
 * makes them Parcelable. The parcel order is msg, is_video_phone, status, then the nested event.
 * The two int fields are written back to back, so swapping their reads would exchange their values
 * without any error.
 */
package com.syvilor.chat.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.syvilor.chat.bean.eventbean.ExpenseInviteEvent;

public class SomeOneCallmeBean extends DefaultBean implements Parcelable{


    /**
     * A plain int kept as given; there is no range check here.
     */
    private int is_video_phone;
    private ExpenseInviteEvent info;

    public int getIs_video_phone() {
        return is_video_phone;
    }

    public void setIs_video_phone(int is_video_phone) {
        this.is_video_phone = is_video_phone;
    }

    @Override
    public String getMsg() {
        return msg;
    }

    @Override
    public void setMsg(String msg) {
        super.msg = msg;
    }


    @Override
    public int getStatus() {
        return status;
    }

    @Override
    public void setStatus(int status) {
        super.status = status;
    }

    public ExpenseInviteEvent getInfo() {
        return info;
    }

    public void setInfo(ExpenseInviteEvent info) {
        this.info = info;
    }





    public static final Creator<SomeOneCallmeBean> CREATOR = new Creator<SomeOneCallmeBean>() {
        @Override
        public SomeOneCallmeBean createFromParcel(Parcel source) {
            SomeOneCallmeBean bean = new SomeOneCallmeBean();
            bean.msg = source.readString();
            bean.is_video_phone = source.readInt();
            bean.status = source.readInt();
            // ExpenseInviteEvent has to be Parcelable with its own CREATOR, which readParcelable
            // finds through this class loader; a null info reads back as null.
            bean.info = source.readParcelable(ExpenseInviteEvent.class.getClassLoader());
            return bean;
        }

        @Override
        public SomeOneCallmeBean[] newArray(int size) {
            return new SomeOneCallmeBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.msg);
        dest.writeInt(this.is_video_phone);
        dest.writeInt(this.status);
        dest.writeParcelable(this.info, flags);
    }
}
