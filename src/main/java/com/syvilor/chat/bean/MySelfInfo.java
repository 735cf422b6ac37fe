/*
 * Keeps the logged-in user's profile and session values. It offers a shared instance through
 * getInstance, but the constructor is public, so other instances can still be created. It stores
 * data in two ways. writeToCache saves the whole object as JSON under one SharedPreferences key,
 * and getCache parses that JSON and copies the fields back onto the current object. The room
 * number also has its own key. setMyRoomNum writes that key and getMyRoomNum reads it. A separate
 * Parcel path carries nine of the fields through writeToParcel and the Parcel constructor.
 */
package com.syvilor.chat.bean;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.syvilor.chat.utils.Logger;
import com.syvilor.chat.utils.SharedPrefsUtils;

public class MySelfInfo implements Parcelable
{
    
    private static final String TAG = MySelfInfo.class.getSimpleName();
    
    /**
     * Created once when the class loads. getInstance always returns this same object, while new
     * MySelfInfo() and the Parcel constructor produce other instances.
     */
    private static MySelfInfo ourInstance = new MySelfInfo();
    
    private String id; // 用户ID
    private String userSig; // sig 校验码
    private String pwd;
    private String nickName;
    private String avatar;
    private String myRoomNum;
    private int sex = 0;
    private int id_status; // 标识是否通过身份验证
    private int isfirstlogin;
    /**
     * This field is static, so one value is shared by every instance. Gson skips static fields by
     * default, so writeToCache and getCache do not save or restore it.
     */
    private static boolean isCreateRoom = false; // 加入房间的方式：true/创建；false/輸入房間號加入
    private String location;
    private String showid;
    
    public String getLocation()
    {
        return location;
    }
    
    public void setLocation(String location)
    {
        this.location = location;
    }
    
    public String getShowid()
    {
        return showid;
    }
    
    public void setShowid(String showid)
    {
        this.showid = showid;
    }
    
    public MySelfInfo()
    {
    }
    
    /**
     * Reads the same nine values, in the same order, that writeToParcel writes. location and
     * showid are not part of the Parcel form and stay null here.
     */
    protected MySelfInfo(Parcel in)
    {
        id = in.readString();
        userSig = in.readString();
        pwd = in.readString();
        nickName = in.readString();
        avatar = in.readString();
        myRoomNum = in.readString();
        sex = in.readInt();
        id_status = in.readInt();
        isfirstlogin = in.readInt();
    }
    
    public int getIsfirstlogin()
    {
        return isfirstlogin;
    }
    
    public void setIsfirstlogin(int isfirstlogin)
    {
        this.isfirstlogin = isfirstlogin;
    }
    
    public int getSex()
    {
        return sex;
    }
    
    public void setSex(int sex)
    {
        this.sex = sex;
    }
    
    public static MySelfInfo getInstance()
    {
        return ourInstance;
    }
    
    public String getId()
    {
        return id;
    }
    
    public void setId(String id)
    {
        this.id = id;
    }
    
    public String getUserSig()
    {
        return userSig;
    }
    
    public void setUserSig(String usersig)
    {
        this.userSig = usersig;
    }
    
    public String getPwd()
    {
        return pwd;
    }
    
    public void setPwd(String pwd)
    {
        this.pwd = pwd;
    }
    
    public String getNickName()
    {
        return nickName;
    }
    
    public void setNickName(String nickName)
    {
        this.nickName = nickName;
    }
    
    public String getAvatar()
    {
        return avatar;
    }
    
    public void setAvatar(String avatar)
    {
        this.avatar = avatar;
    }
    
    /**
     * 获得自己的房间号
     */
    public String getMyRoomNum(Context context)
    {
        // Passes the in-memory myRoomNum as the third argument. It uses the same key that
        // setMyRoomNum writes.
        return SharedPrefsUtils.getString(context, "my_self_info_my_room_num", myRoomNum);
    }
    
    /**
     * 设置自己的房间号
     */
    public void setMyRoomNum(Context context, String myRoomNum)
    {
        this.myRoomNum = myRoomNum;
        // The field is updated before the preference, so the in-memory copy changes even if the
        // stored copy is read later through getMyRoomNum.
        SharedPrefsUtils.putString(context, "my_self_info_my_room_num", myRoomNum);
    }
    
    /**
     * 将用户数据写到本地
     */
    public void writeToCache(Context context)
    {
        // Gson serializes every non-static field, including pwd and userSig, into one JSON string
        // under the key that getCache and clearCache also use.
        String userInfo = new Gson().toJson(this);
        SharedPrefsUtils.putString(context, "sp_user_info_save_key", userInfo);
        Logger.log(" 保存的用户数据：" + id);
    }
    
    public void clearCache(Context context)
    {
        // Storing an empty string makes a later getCache see empty text and return false. The five
        // setters below clear only those fields. The room number key, sex, id_status,
        // isfirstlogin, location and showid are left as they were.
        SharedPrefsUtils.putString(context, "sp_user_info_save_key", "");
        setAvatar("");
        setId("");
        setPwd("");
        setNickName("");
        setUserSig("");
    }
    
    /**
     * 将用户数据从缓存中读出来
     */
    public boolean getCache(Context context)
    {
        boolean isExsit = false;
        String userInfo = SharedPrefsUtils.getString(context, "sp_user_info_save_key", "");
        // Returns true for a non-empty stored string that parses; false when parsing throws below.
        // Setters that ran before an exception stay applied.
        if (!TextUtils.isEmpty(userInfo))
        {
            Gson gson = new Gson();
            try
            {
                // Parsing creates a separate MySelfInfo instead of replacing this one, so every
                // holder of getInstance still points at the same object after its fields are
                // copied over.
                MySelfInfo info = gson.fromJson(userInfo, this.getClass());
                setId(info.getId());
                setUserSig(info.getUserSig());
                setPwd(info.getPwd());
                setNickName(info.getNickName());
                setLocation(info.getLocation());
                setShowid(info.getShowid());
                setAvatar(info.getAvatar());
                setIdStatus(info.getIdStatus());
                setIsfirstlogin(info.getIsfirstlogin());
                // info.getMyRoomNum reads the room-number preference key, using the room number
                // from the JSON as the third argument. setMyRoomNum then writes that result back
                // to the same key.
                setMyRoomNum(context, info.getMyRoomNum(context));
                setSex(info.getSex());
            }
            catch (Exception e)
            {
                e.printStackTrace();
                return false;
            }
            isExsit = true;
        }
        return isExsit;
    }
    
    public int getIdStatus()
    {
        return id_status;
    }
    
    public void setIdStatus(int id_status)
    {
        this.id_status = id_status;
    }
    
    public boolean isCreateRoom()
    {
        return isCreateRoom;
    }
    
    public void setJoinRoomWay(boolean isCreateRoom)
    {
        // Writes the static field, so the choice applies to every MySelfInfo instance, not only to
        // the one this method is called on.
        MySelfInfo.isCreateRoom = isCreateRoom;
    }
    
    @Override
    public int describeContents()
    {
        return 0;
    }
    
    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        // The Parcel constructor reads these in this same order. Seven adjacent strings and three
        // adjacent ints mean that a mismatched order exchanges values rather than failing.
        dest.writeString(id);
        dest.writeString(userSig);
        dest.writeString(pwd);
        dest.writeString(nickName);
        dest.writeString(avatar);
        dest.writeString(myRoomNum);
        dest.writeInt(sex);
        dest.writeInt(id_status);
        dest.writeInt(isfirstlogin);
    }
    
    public static final Creator<MySelfInfo> CREATOR = new Creator<MySelfInfo>()
    {
        @Override
        public MySelfInfo createFromParcel(Parcel in)
        {
            return new MySelfInfo(in);
        }
        
        @Override
        public MySelfInfo[] newArray(int size)
        {
            return new MySelfInfo[size];
        }
    };
}
