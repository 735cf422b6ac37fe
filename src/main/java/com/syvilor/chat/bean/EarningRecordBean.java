/*
 * Response bean for the earnings record: inherited msg and status, an integer earnings total and
 * an array of EarningRecordBeanPay_log entries. writeToParcel flattens these as msg, pay_log,
 * status, consumer_sum, and CREATOR reads them back in that order.
 */
package com.syvilor.chat.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class EarningRecordBean extends DefaultBean implements Parcelable {


    /**
     * Held as an int, so the total has no fractional part, while each log entry keeps its
     * pay_money as a string.
     */
    private int consumer_sum;  //获取收益 总额
    private EarningRecordBeanPay_log[] pay_log;




    public int getConsumer_sum() {
        return consumer_sum;
    }

    public void setConsumer_sum(int consumer_sum) {
        this.consumer_sum = consumer_sum;
    }

    @Override
    public String getMsg() {
        return msg;
    }

    @Override
    public void setMsg(String msg) {
        this.msg = msg;
    }

    public EarningRecordBeanPay_log[] getPay_log() {
        return pay_log;
    }

    public void setPay_log(EarningRecordBeanPay_log[] pay_log) {
        this.pay_log = pay_log;
    }

    @Override
    public int getStatus() {
        return status;
    }

    @Override
    public void setStatus(int status) {
        this.status = status;
    }

    public EarningRecordBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.msg);
        // writeTypedArray records the array length, or a null marker, followed by each element's
        // own output, so createTypedArray below can size the array; a null pay_log round-trips as
        // null and an empty array as an empty array.
        dest.writeTypedArray(this.pay_log, flags);
        dest.writeInt(this.status);
        dest.writeInt(this.consumer_sum);
    }


    public static final Creator<EarningRecordBean> CREATOR = new Creator<EarningRecordBean>() {
        @Override
        public EarningRecordBean createFromParcel(Parcel in) {

            EarningRecordBean bean = new EarningRecordBean();
            bean.msg = in.readString();
            // Must come right after msg and before the two ints, matching the write order; the
            // element CREATOR is passed directly, so no class loader is needed.
            bean.pay_log=in.createTypedArray(EarningRecordBeanPay_log.CREATOR);
            bean.status=in.readInt();
            bean.consumer_sum=in.readInt();
            return bean;
        }

        @Override
        public EarningRecordBean[] newArray(int size) {
            return new EarningRecordBean[size];
        }
    };
}
