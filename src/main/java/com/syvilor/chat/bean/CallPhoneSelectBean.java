/*
 * Response bean for the call-phone selection request: the inherited msg and status plus one
 * CallPhoneSelectBeanInfo. writeToParcel flattens it into a Parcel and CREATOR rebuilds it. Unlike
 * BindPhoneBean, status is written before the nested object, and the reader here follows that
 * order.
 */
package com.syvilor.chat.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class CallPhoneSelectBean extends DefaultBean implements Parcelable {

    private CallPhoneSelectBeanInfo info;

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

    public CallPhoneSelectBeanInfo getInfo() {
        return info;
    }

    public void setInfo(CallPhoneSelectBeanInfo info) {
        this.info = info;
    }

    public CallPhoneSelectBean() {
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


    public static final Creator<CallPhoneSelectBean> CREATOR = new Creator<CallPhoneSelectBean>() {
        @Override
        public CallPhoneSelectBean createFromParcel(Parcel in) {

            CallPhoneSelectBean bean = new CallPhoneSelectBean();
            bean.msg = in.readString();
            bean.status=in.readInt();
            // info comes back as null if it was null when written.
            bean.info= in.readParcelable(CallPhoneSelectBeanInfo.class.getClassLoader());
            return bean;
        }

        @Override
        public CallPhoneSelectBean[] newArray(int size) {
            return new CallPhoneSelectBean[size];
        }
    };
}
