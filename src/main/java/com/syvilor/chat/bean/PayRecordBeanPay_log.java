/*
 * One payment log row with three string fields: pay_money, create_time and paytype. It is written
 * and read inside PayRecordBean's typed array, which hands this CREATOR to createTypedArray. Both
 * reading and writing follow the order pay_money, create_time, paytype.
 */
package com.syvilor.chat.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class PayRecordBeanPay_log implements Parcelable {
    /**
     * Stored as text, so any arithmetic on the amount needs parsing by the caller.
     */
    private String pay_money;
    private String create_time;
    private String paytype;

    public String getPay_money() {
        return pay_money;
    }

    public void setPay_money(String pay_money) {
        this.pay_money = pay_money;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getPaytype() {
        return paytype;
    }

    public void setPaytype(String paytype) {
        this.paytype = paytype;
    }



    public static final Parcelable.Creator<PayRecordBeanPay_log> CREATOR = new Creator<PayRecordBeanPay_log>() {

        @Override
        public PayRecordBeanPay_log createFromParcel(Parcel source) {
            // Typed array elements carry no class name, so this CREATOR alone decides how each
            // entry is rebuilt.
            PayRecordBeanPay_log pay_log = new PayRecordBeanPay_log();
            pay_log.pay_money = source.readString();
            pay_log.create_time = source.readString();
            pay_log.paytype = source.readString();
            return pay_log;
        }

        @Override
        public PayRecordBeanPay_log[] newArray(int size) {
            return new PayRecordBeanPay_log[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.pay_money);
        dest.writeString(this.create_time);
        dest.writeString(this.paytype);
    }
}
