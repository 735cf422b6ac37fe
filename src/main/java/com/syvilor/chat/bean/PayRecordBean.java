/*
 * Holds a pay_sum int and an array of PayRecordBeanPay_log entries with the inherited msg and
 * status, and makes them Parcelable. Each entry is written by its own writeToParcel and rebuilt by
 * its CREATOR, so the entry layout is defined in PayRecordBeanPay_log. The order here is msg,
 * pay_log, status, pay_sum.
 */
package com.syvilor.chat.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class PayRecordBean extends DefaultBean implements Parcelable{

    /**
     * Kept apart from the entries; nothing here computes it from pay_log.
     */
    private int pay_sum;
    private PayRecordBeanPay_log[] pay_log;

    public int getPay_sum() {
        return pay_sum;
    }

    public void setPay_sum(int pay_sum) {
        this.pay_sum = pay_sum;
    }

    @Override
    public String getMsg() {
        return msg;
    }

    @Override
    public void setMsg(String msg) {
        super.msg = msg;
    }

    public PayRecordBeanPay_log[] getPay_log() {
        return pay_log;
    }

    public void setPay_log(PayRecordBeanPay_log[] pay_log) {
        this.pay_log = pay_log;
    }

    @Override
    public int getStatus() {
        return status;
    }

    @Override
    public void setStatus(int status) {
        super.status = status;
    }




    public static final Creator<PayRecordBean> CREATOR = new Creator<PayRecordBean>() {
        @Override
        public PayRecordBean createFromParcel(Parcel source) {
            PayRecordBean bean = new PayRecordBean();
            bean.msg = source.readString();
            // createTypedArray reads the element count, then builds each entry with the given
            // CREATOR; a null array and null elements both come back as null.
            bean.pay_log = source.createTypedArray(PayRecordBeanPay_log.CREATOR);
            bean.status = source.readInt();
            bean.pay_sum = source.readInt();
            return bean;
        }

        @Override
        public PayRecordBean[] newArray(int size) {
            return new PayRecordBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.msg);
        dest.writeTypedArray(this.pay_log,flags);
        // status and pay_sum are both ints written back to back, so swapping their reads would
        // exchange the values without any error.
        dest.writeInt(this.status);
        dest.writeInt(this.pay_sum);
    }
}
