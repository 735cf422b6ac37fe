/*
 * Holds a reservation-list reply made of the inherited msg and status plus an array of
 * MyReserveBeanInfo, and carries it as a Parcelable. writeToParcel writes msg, status and then the
 * typed array. CREATOR.createFromParcel reads the same three in the same order. Each array element
 * is serialized and rebuilt by MyReserveBeanInfo's own writer and CREATOR, so both classes must
 * keep their write and read sequences in step.
 */
package com.syvilor.chat.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class MyReserveBean extends DefaultBean implements Parcelable
{
    
    private MyReserveBeanInfo[] info;
    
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
    
    public MyReserveBeanInfo[] getInfo()
    {
        return info;
    }
    
    public void setInfo(MyReserveBeanInfo[] info)
    {
        this.info = info;
    }
    
    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeString(msg);
        dest.writeInt(status);
        // For a null info, writeTypedArray writes length -1, and createTypedArray later turns that
        // back into null rather than into an empty array.
        dest.writeTypedArray(info, flags);
    }
    
    @Override
    public int describeContents()
    {
        return 0;
    }
    
    /**
     * @attention 反序列化，讀取順序要與 writeToParcel 的寫入順序一致
     */
    public static final Parcelable.Creator<MyReserveBean> CREATOR = new Creator<MyReserveBean>()
    {
        
        @Override
        public MyReserveBean createFromParcel(Parcel source)
        {
            MyReserveBean myReserveBean = new MyReserveBean();
            myReserveBean.msg = source.readString();
            myReserveBean.status = source.readInt();
            // Each element is rebuilt through MyReserveBeanInfo.CREATOR, which reads its ten
            // values in the order its writeToParcel wrote them.
            myReserveBean.info = source.createTypedArray(MyReserveBeanInfo.CREATOR);
            return myReserveBean;
        }
        
        @Override
        public MyReserveBean[] newArray(int size)
        {
            return new MyReserveBean[size];
        }
    };
}
