/*
 * Holds a server reply made of the inherited msg and status plus an int appointmentSegment, and
 * carries it across process or component boundaries as a Parcelable. writeToParcel writes msg,
 * appointmentSegment and status. CREATOR.createFromParcel reads them back in that same sequence
 * into a new instance. That shared order is the only contract between the two methods. The
 * accessors do plain reads and writes with no validation.
 */
package com.syvilor.chat.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class IsAppoinmentBean extends DefaultBean implements Parcelable
{
    
    private int appointmentSegment;
    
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
    
    public int getAppointmentSegment()
    {
        return appointmentSegment;
    }
    
    public void setAppointmentSegment(int appointmentSegment)
    {
        this.appointmentSegment = appointmentSegment;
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
    
    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeString(msg);
        // Sits between the two other values. Because it is an int like status, changing the order
        // on one side silently exchanges the two numbers instead of failing.
        dest.writeInt(appointmentSegment);
        dest.writeInt(status);
    }
    
    @Override
    public int describeContents()
    {
        return 0;
    }
    
    /**
     * @attention 反序列化，讀取順序要與 writeToParcel 的寫入順序一致
     */
    public static final Parcelable.Creator<IsAppoinmentBean> CREATOR = new Creator<IsAppoinmentBean>()
    {
        
        @Override
        public IsAppoinmentBean createFromParcel(Parcel source)
        {
            // Builds the result with the no-argument constructor and fills fields in place, so
            // every field not read here keeps its default value.
            IsAppoinmentBean isAppoinmentBean = new IsAppoinmentBean();
            isAppoinmentBean.msg = source.readString();
            isAppoinmentBean.appointmentSegment = source.readInt();
            isAppoinmentBean.status = source.readInt();
            return isAppoinmentBean;
        }
        
        @Override
        public IsAppoinmentBean[] newArray(int size)
        {
            return new IsAppoinmentBean[size];
        }
    };
    
}
