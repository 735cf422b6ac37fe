/*
 * Carries two string arrays, gold_list and rmb_list, beside the inherited msg and status, and
 * makes them Parcelable. Both writing and reading follow the order msg, gold_list, rmb_list,
 * status. Nothing here ties the lengths of the two arrays together.
 */
package com.syvilor.chat.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class PayMoneyListBean extends DefaultBean implements Parcelable {
    private String [] gold_list;
    private String [] rmb_list;

    @Override
    public String getMsg() {
        return msg;
    }

    @Override
    public void setMsg(String msg) {
        super.msg = msg;
    }

    public String[] getGold_list() {
        return gold_list;
    }

    public void setGold_list(String[] gold_list) {
        this.gold_list = gold_list;
    }

    public String[] getRmb_list() {
        return rmb_list;
    }

    public void setRmb_list(String[] rmb_list) {
        this.rmb_list = rmb_list;
    }

    @Override
    public int getStatus() {
        return status;
    }

    @Override
    public void setStatus(int status) {
        super.status = status;
    }




    public static final Parcelable.Creator<PayMoneyListBean> CREATOR = new Creator<PayMoneyListBean>() {

        @Override
        public PayMoneyListBean createFromParcel(Parcel source) {
            PayMoneyListBean bean = new PayMoneyListBean();
            bean.msg = source.readString();
            // createStringArray reads a length prefix and allocates a new array; a null array
            // written by writeStringArray comes back as null, not as an empty array.
            bean.gold_list = source.createStringArray();
            bean.rmb_list = source.createStringArray();
            bean.status = source.readInt();
            return bean;
        }

        @Override
        public PayMoneyListBean[] newArray(int size) {
            return new PayMoneyListBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.msg);
        // Each array is written as its length followed by its elements in index order, which is
        // what createStringArray expects on the way back.
        dest.writeStringArray(this.gold_list);
        dest.writeStringArray(this.rmb_list);
        dest.writeInt(this.status);
    }
}
