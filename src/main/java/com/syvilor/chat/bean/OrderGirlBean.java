/*
 * Holds one page of a list reply: the inherited msg and status, an array of OrderGirlBeanInfo, and
 * a page_sum count. It carries these as a Parcelable. writeToParcel writes msg, status, the typed
 * array and then page_sum. CREATOR.createFromParcel reads the four in that same order. Because
 * page_sum comes after the array, it is read correctly only if every element's reader consumes
 * exactly what its writer produced.
 */
package com.syvilor.chat.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class OrderGirlBean extends DefaultBean implements Parcelable
{
    
    /**
     * Set from the reply data or from the Parcel. It is not checked against the length of info.
     */
    private int page_sum;
    private OrderGirlBeanInfo[] info;
    
    public int getPage_sum()
    {
        return page_sum;
    }
    
    public void setPage_sum(int page_sum)
    {
        this.page_sum = page_sum;
    }
    
    @Override
    public String getMsg()
    {
        return msg;
    }
    
    @Override
    public void setMsg(String msg)
    {
        this.msg = msg;
    }
    
    @Override
    public int getStatus()
    {
        return status;
    }
    
    @Override
    public void setStatus(int status)
    {
        this.status = status;
    }
    
    public OrderGirlBeanInfo[] getInfo()
    {
        return info;
    }
    
    public void setInfo(OrderGirlBeanInfo[] info)
    {
        this.info = info;
    }
    
    @Override
    public int describeContents()
    {
        return 0;
    }
    
    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        // The reader must follow the same order: string, int, typed array, int.
        dest.writeString(this.msg);
        dest.writeInt(this.status);
        dest.writeTypedArray(this.info, flags);
        // Written last, after the variable-length array. Its position depends on the array's
        // length prefix and on each element's contents.
        dest.writeInt(this.page_sum);
    }
    
    public static final Creator<OrderGirlBean> CREATOR = new Creator<OrderGirlBean>()
    {
        @Override
        public OrderGirlBean createFromParcel(Parcel source)
        {
            OrderGirlBean orderGirlBean = new OrderGirlBean();
            orderGirlBean.msg = source.readString();
            orderGirlBean.status = source.readInt();
            orderGirlBean.info = source.createTypedArray(OrderGirlBeanInfo.CREATOR);
            // If OrderGirlBeanInfo's reader and writer disagree by even one value, this readInt
            // picks up the wrong data instead of the page count.
            orderGirlBean.page_sum = source.readInt();
            return orderGirlBean;
        }
        
        @Override
        public OrderGirlBean[] newArray(int size)
        {
            return new OrderGirlBean[size];
        }
    };
}
