/*
 * Holds one reservation entry: eight text values, a string array of hobbies and two int codes. The
 * class is Parcelable so it can travel inside MyReserveBean. writeToParcel writes the ten fields
 * in the order they are declared. CREATOR.createFromParcel reads them back in exactly that order
 * into a new instance. The getters and setters only assign and return values. payment_amount and
 * reserve_time are kept as strings and never parsed here.
 */
package com.syvilor.chat.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class MyReserveBeanInfo implements Parcelable
{
    
    private String isauth_uid;
    private String reserve_time;
    private String payment_amount;
    private String orderid;
    private String[] hobbies;
    private String nickname;
    /**
     * state and order_status are separate int codes. They sit next to each other in both the
     * writer and the reader.
     */
    private int state;
    private int order_status;
    private String avatar;
    private String aid;
    
    public String getIsauth_uid()
    {
        return isauth_uid;
    }
    
    public void setIsauth_uid(String isauth_uid)
    {
        this.isauth_uid = isauth_uid;
    }
    
    public String getReserve_time()
    {
        return reserve_time;
    }
    
    public void setReserve_time(String reserve_time)
    {
        this.reserve_time = reserve_time;
    }
    
    public String getPayment_amount()
    {
        return payment_amount;
    }
    
    public void setPayment_amount(String payment_amount)
    {
        this.payment_amount = payment_amount;
    }
    
    public String getOrderid()
    {
        return orderid;
    }
    
    public void setOrderid(String orderid)
    {
        this.orderid = orderid;
    }
    
    public String[] getHobbies()
    {
        return hobbies;
    }
    
    public void setHobbies(String[] hobbies)
    {
        this.hobbies = hobbies;
    }
    
    public String getNickname()
    {
        return nickname;
    }
    
    public void setNickname(String nickname)
    {
        this.nickname = nickname;
    }
    
    public int getState()
    {
        return state;
    }
    
    public void setState(int state)
    {
        this.state = state;
    }
    
    public int getOrder_status()
    {
        return order_status;
    }
    
    public void setOrder_status(int order_status)
    {
        this.order_status = order_status;
    }
    
    public String getAvatar()
    {
        return avatar;
    }
    
    public void setAvatar(String avatar)
    {
        this.avatar = avatar;
    }
    
    public String getAid()
    {
        return aid;
    }
    
    public void setAid(String aid)
    {
        this.aid = aid;
    }
    
    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        // Many neighbouring values here are strings, and state and order_status are both ints.
        // Swapping two same-typed writes without swapping the reads exchanges their values
        // silently, with no exception. For example, swapping the nickname and avatar writes would
        // leave the avatar URL in nickname.
        dest.writeString(isauth_uid);
        dest.writeString(reserve_time);
        dest.writeString(payment_amount);
        dest.writeString(orderid);
        // The array is written as a count followed by its strings, or -1 for null. The reader's
        // createStringArray turns -1 back into null.
        dest.writeStringArray(hobbies);
        dest.writeString(nickname);
        dest.writeInt(state);
        dest.writeInt(order_status);
        dest.writeString(avatar);
        dest.writeString(aid);
    }
    
    @Override
    public int describeContents()
    {
        return 0;
    }
    
    /**
     * @attention 反序列化，讀取順序要與 writeToParcel 的寫入順序一致
     */
    public static final Parcelable.Creator<MyReserveBeanInfo> CREATOR = new Creator<MyReserveBeanInfo>()
    {
        
        @Override
        public MyReserveBeanInfo createFromParcel(Parcel source)
        {
            MyReserveBeanInfo myReserveBeanInfo = new MyReserveBeanInfo();
            // These reads mirror writeToParcel one for one: seven readString calls, one
            // createStringArray and two readInt calls, placed exactly where the writer put them.
            myReserveBeanInfo.isauth_uid = source.readString();
            myReserveBeanInfo.reserve_time = source.readString();
            myReserveBeanInfo.payment_amount = source.readString();
            myReserveBeanInfo.orderid = source.readString();
            // hobbies is read as a whole array in a single call. Everything after it depends on
            // this call consuming exactly the count and the entries that writeStringArray
            // produced.
            myReserveBeanInfo.hobbies = source.createStringArray();
            myReserveBeanInfo.nickname = source.readString();
            myReserveBeanInfo.state = source.readInt();
            myReserveBeanInfo.order_status = source.readInt();
            myReserveBeanInfo.avatar = source.readString();
            myReserveBeanInfo.aid = source.readString();
            return myReserveBeanInfo;
        }
        
        @Override
        public MyReserveBeanInfo[] newArray(int size)
        {
            return new MyReserveBeanInfo[size];
        }
    };
    
}
