/*
 * Holds a server reply made of the inherited msg and status plus a nested OpenfaceOtherInfo
 * object, and carries it as a Parcelable. writeToParcel writes msg, then the nested object, then
 * status. CREATOR.createFromParcel reads them back in the same order. The nested object is written
 * and read through the generic Parcelable calls, which in turn call OpenfaceOtherInfo's own writer
 * and CREATOR.
 */
package com.syvilor.chat.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class Openface extends DefaultBean implements Parcelable
{
    
    private OpenfaceOtherInfo otherInfo;
    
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
    
    public OpenfaceOtherInfo getOtherInfo()
    {
        return otherInfo;
    }
    
    public void setOtherInfo(OpenfaceOtherInfo otherInfo)
    {
        this.otherInfo = otherInfo;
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
        // writeParcelable first records the object's class name and then its contents. A null
        // otherInfo is written as a null marker, so the reader returns null and status still lines
        // up.
        dest.writeParcelable(otherInfo, flags);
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
    public static final Parcelable.Creator<Openface> CREATOR = new Creator<Openface>()
    {
        
        @Override
        public Openface createFromParcel(Parcel source)
        {
            Openface openface = new Openface();
            openface.msg = source.readString();
            // The class loader lets readParcelable find OpenfaceOtherInfo.CREATOR from the class
            // name stored in the parcel.
            openface.otherInfo = source.readParcelable(OpenfaceOtherInfo.class.getClassLoader());
            openface.status = source.readInt();
            return openface;
        }
        
        @Override
        public Openface[] newArray(int size)
        {
            return new Openface[size];
        }
    };
    
}
