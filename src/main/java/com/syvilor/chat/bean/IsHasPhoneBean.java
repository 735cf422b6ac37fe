/*
 * Holds a server reply made of the inherited msg and status plus an int ishasphone, and moves it
 * through Android Parcels. writeToParcel writes msg, ishasphone and status.
 * CREATOR.createFromParcel reads those three values back in that order into a new instance.
 * Keeping the two methods in step is the only rule this file must follow.
 */
package com.syvilor.chat.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class IsHasPhoneBean extends DefaultBean implements Parcelable
{
    
    private int ishasphone;
    
    public int getIshasphone()
    {
        return ishasphone;
    }
    
    public void setIshasphone(int ishasphone)
    {
        this.ishasphone = ishasphone;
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
        // ishasphone and status are adjacent ints. Reordering only one side exchanges them and
        // raises no error.
        dest.writeInt(ishasphone);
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
    public static final Parcelable.Creator<IsHasPhoneBean> CREATOR = new Creator<IsHasPhoneBean>()
    {
        
        @Override
        public IsHasPhoneBean createFromParcel(Parcel source)
        {
            IsHasPhoneBean isHasPhoneBean = new IsHasPhoneBean();
            isHasPhoneBean.msg = source.readString();
            isHasPhoneBean.ishasphone = source.readInt();
            isHasPhoneBean.status = source.readInt();
            return isHasPhoneBean;
        }
        
        @Override
        public IsHasPhoneBean[] newArray(int size)
        {
            return new IsHasPhoneBean[size];
        }
    };
    
}
