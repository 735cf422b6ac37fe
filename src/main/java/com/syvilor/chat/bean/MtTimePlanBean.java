/*
 * Holds a server reply made of the inherited msg and status plus an array of MtTimePlanBeanInfo
 * entries, and carries it as a Parcelable. writeToParcel writes msg, status and then the array.
 * CREATOR.createFromParcel reads those back in the same order. To rebuild the array, it hands each
 * element to MtTimePlanBeanInfo.CREATOR, so the nested type's own write and read pair runs once
 * per entry.
 */
package com.syvilor.chat.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class MtTimePlanBean extends DefaultBean implements Parcelable
{
    
    private MtTimePlanBeanInfo[] info;
    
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
    
    public MtTimePlanBeanInfo[] getInfo()
    {
        return info;
    }
    
    public void setInfo(MtTimePlanBeanInfo[] info)
    {
        this.info = info;
    }
    
    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeString(msg);
        dest.writeInt(status);
        // writeTypedArray writes the length and then each element through its own writeToParcel. A
        // null array is written as length -1.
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
    public static final Parcelable.Creator<MtTimePlanBean> CREATOR = new Creator<MtTimePlanBean>()
    {
        
        @Override
        public MtTimePlanBean createFromParcel(Parcel source)
        {
            MtTimePlanBean mtTimePlanBean = new MtTimePlanBean();
            mtTimePlanBean.msg = source.readString();
            mtTimePlanBean.status = source.readInt();
            // createTypedArray turns a length of -1 back into null, so a missing info survives the
            // round trip. Each element is rebuilt by the CREATOR passed in, and its reader must
            // consume exactly what its writer wrote, or later elements are read from the wrong
            // positions.
            mtTimePlanBean.info = source.createTypedArray(MtTimePlanBeanInfo.CREATOR);
            return mtTimePlanBean;
        }
        
        @Override
        public MtTimePlanBean[] newArray(int size)
        {
            return new MtTimePlanBean[size];
        }
    };
}
