/*
 * Pairs the inherited msg and status with a single UpdateBeanInfo and makes them Parcelable.
 * writeToParcel stores msg, status, then the nested info with its class name. CREATOR reads them
 * back in that order into a new instance.
 */
package com.syvilor.chat.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class UpdateBean extends DefaultBean implements Parcelable {
    private UpdateBeanInfo info;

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

    public UpdateBeanInfo getInfo() {
        return info;
    }

    public void setInfo(UpdateBeanInfo info) {
        this.info = info;
    }






    /**
     * Parcel looks this field up by the name CREATOR when it rebuilds an UpdateBean.
     */
    public static final Parcelable.Creator<UpdateBean> CREATOR = new Parcelable.Creator<UpdateBean>() {
        @Override
        public UpdateBean createFromParcel(Parcel source) {
            UpdateBean updateBean = new UpdateBean();
            updateBean.msg = source.readString();
            updateBean.status = source.readInt();
            // The class loader resolves UpdateBeanInfo from the stored class name; if info was
            // null when written, it is null here too.
            updateBean.info = source.readParcelable(UpdateBeanInfo.class.getClassLoader());
            return updateBean;
        }

        @Override
        public UpdateBean[] newArray(int size) {
            return new UpdateBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.msg);
        dest.writeInt(this.status);
        // The flags are handed on to UpdateBeanInfo's own writeToParcel.
        dest.writeParcelable(this.info, flags);
    }
}
