/*
 * One entry in the earnings log: creation time, nickname, amount and payment type, all stored as
 * strings. EarningRecordBean nests an array of these with writeTypedArray. Each entry's
 * writeToParcel and CREATOR must therefore write and read the four strings in the same order.
 */
package com.syvilor.chat.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class EarningRecordBeanPay_log implements Parcelable {


    private String create_time;
    private String u_nickname;
    /**
     * Amount kept as text; converting it to a number is left to the caller.
     */
    private String pay_money;
    private String pay_type;

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getU_nickname() {
        return u_nickname;
    }

    public void setU_nickname(String u_nickname) {
        this.u_nickname = u_nickname;
    }

    public String getPay_money() {
        return pay_money;
    }

    public void setPay_money(String pay_money) {
        this.pay_money = pay_money;
    }

    public String getPay_type() {
        return pay_type;
    }

    public void setPay_type(String pay_type) {
        this.pay_type = pay_type;
    }

    public EarningRecordBeanPay_log() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.create_time);
        dest.writeString(this.u_nickname);
        dest.writeString(this.pay_money);
        dest.writeString(this.pay_type);
    }


    public static final Creator<EarningRecordBeanPay_log> CREATOR = new Creator<EarningRecordBeanPay_log>() {
        @Override
        public EarningRecordBeanPay_log createFromParcel(Parcel in) {

            // A fresh bean is filled field by field with no validation, so null or empty strings
            // pass through as written.
            EarningRecordBeanPay_log bean = new EarningRecordBeanPay_log();
            bean.create_time = in.readString();
            bean.u_nickname=in.readString();
            bean.pay_money=in.readString();
            bean.pay_type=in.readString();
            return bean;
        }

        @Override
        public EarningRecordBeanPay_log[] newArray(int size) {
            return new EarningRecordBeanPay_log[size];
        }
    };
}
