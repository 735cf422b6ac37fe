/*
 * Holds a server reply made of the inherited msg and status plus an int handle_status, and carries
 * it between Android components as a Parcelable. writeToParcel and CREATOR.createFromParcel work
 * as a pair. The first writes msg, handle_status and status in that order, and the second reads
 * them back in the same order into a new instance. The getters and setters only read and assign
 * fields, with no checks.
 */
package com.syvilor.chat.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class InviterReqBean extends DefaultBean implements Parcelable
{
    
    /**
     * Stays 0 unless the setter or the Parcel reader assigns it.
     */
    private int handle_status;
    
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
    
    public int getHandle_status()
    {
        return handle_status;
    }
    
    public void setHandle_status(int handle_status)
    {
        this.handle_status = handle_status;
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
        // handle_status and status are both ints. If one write is moved without moving the
        // matching read, their values are exchanged and no error is raised.
        dest.writeInt(handle_status);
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
    public static final Parcelable.Creator<InviterReqBean> CREATOR = new Creator<InviterReqBean>()
    {
        
        @Override
        public InviterReqBean createFromParcel(Parcel source)
        {
            // The Creator is nested in the class, so it can assign the fields directly after the
            // no-argument constructor runs.
            InviterReqBean inviterReqBean = new InviterReqBean();
            inviterReqBean.msg = source.readString();
            inviterReqBean.handle_status = source.readInt();
            inviterReqBean.status = source.readInt();
            return inviterReqBean;
        }
        
        @Override
        public InviterReqBean[] newArray(int size)
        {
            return new InviterReqBean[size];
        }
    };
}
