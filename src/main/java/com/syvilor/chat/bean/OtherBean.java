/*
 * Wraps one nested OtherBeanOtherInfo together with the msg and status fields inherited from
 * DefaultBean, and makes the whole object Parcelable. writeToParcel and CREATOR share one order:
 * msg, then the nested object, then status.
 */
package com.syvilor.chat.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class OtherBean extends DefaultBean implements Parcelable{
    private OtherBeanOtherInfo otherInfo;

    @Override
    public String getMsg() {
        return msg;
    }

    @Override
    public void setMsg(String msg) {
        super.msg = msg;
    }


    public OtherBeanOtherInfo getOtherInfo() {
        return otherInfo;
    }

    public void setOtherInfo(OtherBeanOtherInfo otherInfo) {
        this.otherInfo = otherInfo;
    }

    @Override
    public int getStatus() {
        return status;
    }

    @Override
    public void setStatus(int status) {
        super.status = status;
    }




    public static final Creator<OtherBean> CREATOR = new Creator<OtherBean>() {
        @Override
        public OtherBean createFromParcel(Parcel source) {
            OtherBean otherBean = new OtherBean();
            otherBean.msg = source.readString();
            // readParcelable uses this class loader to resolve the class name that writeParcelable
            // stored; a null otherInfo was recorded as null and reads back as null.
            otherBean.otherInfo = source.readParcelable(OtherBeanOtherInfo.class.getClassLoader());
            otherBean.status = source.readInt();
            return otherBean;
        }

        @Override
        public OtherBean[] newArray(int size) {
            return new OtherBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.msg);
        // The flags are passed on, so the nested object's writeToParcel sees the same write
        // context.
        dest.writeParcelable(this.otherInfo, flags);
        dest.writeInt(this.status);
    }
}
