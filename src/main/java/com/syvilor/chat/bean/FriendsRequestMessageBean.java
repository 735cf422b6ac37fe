/*
 * Response for friend-request messages: inherited msg and status, an integer page_sum and an array
 * of FriendsRequestMessageBeanInfo. It has the same Parcel shape as FriendsBean: msg, status, the
 * integer, then the typed array. CREATOR reads them back in that order.
 */
package com.syvilor.chat.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class FriendsRequestMessageBean extends DefaultBean implements Parcelable {

    /**
     * Integer kept alongside info and parceled before it; nothing in this class ties it to
     * info.length.
     */
    private int page_sum;
    private FriendsRequestMessageBeanInfo[] info;

    public int getPage_sum() {
        return page_sum;
    }

    public void setPage_sum(int page_sum) {
        this.page_sum = page_sum;
    }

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

    public FriendsRequestMessageBeanInfo[] getInfo() {
        return info;
    }

    public void setInfo(FriendsRequestMessageBeanInfo[] info) {
        this.info = info;
    }

    public FriendsRequestMessageBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.msg);
        dest.writeInt(this.status);
        dest.writeInt(this.page_sum);
        // writeTypedArray stores the array length, or a null marker, before the elements, which
        // createTypedArray below needs to size the result; an empty array comes back empty, not
        // null.
        dest.writeTypedArray(this.info, flags);
    }


    public static final Creator<FriendsRequestMessageBean> CREATOR = new Creator<FriendsRequestMessageBean>() {
        @Override
        public FriendsRequestMessageBean createFromParcel(Parcel in) {

            FriendsRequestMessageBean bean = new FriendsRequestMessageBean();
            bean.msg = in.readString();
            bean.status=in.readInt();
            bean.page_sum=in.readInt();
            // Reading the array last matches its write position; reading it before page_sum would
            // consume the array header as an int.
            bean.info = in.createTypedArray(FriendsRequestMessageBeanInfo.CREATOR);
            return bean;
        }

        @Override
        public FriendsRequestMessageBean[] newArray(int size) {
            return new FriendsRequestMessageBean[size];
        }
    };
}
