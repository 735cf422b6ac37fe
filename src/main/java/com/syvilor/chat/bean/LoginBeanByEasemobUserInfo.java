package com.syvilor.chat.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The userinfo of UserBean (the login answer). It has no msg or status; unlike the other beans, it
 * does not extend DefaultBean.
 */
public class LoginBeanByEasemobUserInfo implements Parcelable
{
    
    private String password;
    private String username;
    
    public String getPassword()
    {
        return password;
    }
    
    public void setPassword(String password)
    {
        this.password = password;
    }
    
    public String getUsername()
    {
        return username;
    }
    
    public void setUsername(String username)
    {
        this.username = username;
    }
    
    /**
     * password is written before username and read back in that order. Both are strings, so
     * reversing only one side exchanges the two values without any error.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeString(password);
        dest.writeString(username);
    }
    
    @Override
    public int describeContents()
    {
        return 0;
    }
    
    /**
     * @attention 反序列化，讀取順序要與 writeToParcel 的寫入順序一致
     */
    public static final Parcelable.Creator<LoginBeanByEasemobUserInfo> CREATOR = new Creator<LoginBeanByEasemobUserInfo>()
    {
        
        @Override
        public LoginBeanByEasemobUserInfo createFromParcel(Parcel source)
        {
            LoginBeanByEasemobUserInfo info = new LoginBeanByEasemobUserInfo();
            info.password = source.readString();
            info.username = source.readString();
            return info;
        }
        
        @Override
        public LoginBeanByEasemobUserInfo[] newArray(int size)
        {
            return new LoginBeanByEasemobUserInfo[size];
        }
    };
    
}
