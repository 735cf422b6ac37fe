/*
 * Holds two string values, open_face_gold and is_cover_face, and carries them as a Parcelable,
 * usually nested inside Openface. writeToParcel writes open_face_gold and then is_cover_face.
 * CREATOR.createFromParcel reads them back in that order. Both values stay strings even though
 * they hold an amount and a flag, so callers must parse them.
 */
package com.syvilor.chat.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class OpenfaceOtherInfo implements Parcelable
{
    
    private String open_face_gold;
    private String is_cover_face;
    
    public String getOpen_face_gold()
    {
        return open_face_gold;
    }
    
    public void setOpen_face_gold(String open_face_gold)
    {
        this.open_face_gold = open_face_gold;
    }
    
    public String getIs_cover_face()
    {
        return is_cover_face;
    }
    
    public void setIs_cover_face(String is_cover_face)
    {
        this.is_cover_face = is_cover_face;
    }
    
    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        // Both values are strings. Reversing only the write order or only the read order exchanges
        // the amount and the flag without any error.
        dest.writeString(open_face_gold);
        dest.writeString(is_cover_face);
    }
    
    @Override
    public int describeContents()
    {
        return 0;
    }
    
    /**
     * @attention 反序列化，讀取順序要與 writeToParcel 的寫入順序一致
     */
    public static final Parcelable.Creator<OpenfaceOtherInfo> CREATOR = new Creator<OpenfaceOtherInfo>()
    {
        
        @Override
        public OpenfaceOtherInfo createFromParcel(Parcel source)
        {
            // Starts from the no-argument constructor. A null string that was written comes back
            // as null here.
            OpenfaceOtherInfo openfaceOtherInfo = new OpenfaceOtherInfo();
            openfaceOtherInfo.open_face_gold = source.readString();
            openfaceOtherInfo.is_cover_face = source.readString();
            return openfaceOtherInfo;
        }
        
        @Override
        public OpenfaceOtherInfo[] newArray(int size)
        {
            return new OpenfaceOtherInfo[size];
        }
    };
}
