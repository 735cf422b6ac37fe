/*
 * Holds one entry of a time plan: a day string plus an array of MtTimePlanBeanInfoDetail. The
 * class is Parcelable so it can travel inside MtTimePlanBean's typed array. writeToParcel writes
 * the detail array first and then day. CREATOR.createFromParcel reads them back in that order, and
 * delegates each detail element to MtTimePlanBeanInfoDetail.CREATOR.
 */
package com.syvilor.chat.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class MtTimePlanBeanInfo implements Parcelable
{
    
    private MtTimePlanBeanInfoDetail[] detail;
    private String day;
    
    public MtTimePlanBeanInfoDetail[] getDetail()
    {
        return detail;
    }
    
    public void setDetail(MtTimePlanBeanInfoDetail[] detail)
    {
        this.detail = detail;
    }
    
    public String getDay()
    {
        return day;
    }
    
    public void setDay(String day)
    {
        this.day = day;
    }
    
    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        // The array goes out as a length followed by its elements, or -1 when it is null. Because
        // of that prefix, the reader knows where day begins.
        dest.writeTypedArray(detail, flags);
        dest.writeString(day);
    }
    
    @Override
    public int describeContents()
    {
        return 0;
    }
    
    /**
     * @attention 反序列化，讀取順序要與 writeToParcel 的寫入順序一致
     */
    public static final Parcelable.Creator<MtTimePlanBeanInfo> CREATOR = new Creator<MtTimePlanBeanInfo>()
    {
        
        @Override
        public MtTimePlanBeanInfo createFromParcel(Parcel source)
        {
            MtTimePlanBeanInfo mtTimePlanBeanInfo = new MtTimePlanBeanInfo();
            // If any detail element reads fewer or more values than it wrote, day and all
            // following array entries are read from shifted positions.
            mtTimePlanBeanInfo.detail = source.createTypedArray(MtTimePlanBeanInfoDetail.CREATOR);
            mtTimePlanBeanInfo.day = source.readString();
            return mtTimePlanBeanInfo;
        }
        
        @Override
        public MtTimePlanBeanInfo[] newArray(int size)
        {
            return new MtTimePlanBeanInfo[size];
        }
    };
}
