/*
 * Wraps a user-center response: msg and status inherited from DefaultBean, an int is_first and a
 * nested UserCenterUserBeanInfo, all flattened into a Parcel. The nested info goes out with
 * writeParcelable and comes back with readParcelable, so that class's own writeToParcel and
 * CREATOR handle its fields.
 */
package com.syvilor.chat.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class UserCenterUserBean extends DefaultBean implements Parcelable{

	private UserCenterUserBeanInfo info;

	private int is_first;
	public int getIs_first() {
		return is_first;
	}

	public void setIs_first(int is_first) {
		this.is_first = is_first;
	}

	@Override
	public String getMsg() {
		return msg;
	}

	@Override
	public void setMsg(String msg) {
		this.msg = msg;
	}

	@Override
	public int getStatus() {
		return status;
	}

	@Override
	public void setStatus(int status) {
		this.status = status;
	}

	public void setInfo(UserCenterUserBeanInfo info) {
		this.info = info;
	}

	public UserCenterUserBeanInfo getInfo() {
		return info;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(msg);
		dest.writeInt(status);
		dest.writeInt(is_first);
		// A null info is written as a null marker and comes back as null, so callers of getInfo
		// must handle null after unparcelling.
		dest.writeParcelable(info, flags);
	}

	public static final Creator<UserCenterUserBean> CREATOR = new Creator<UserCenterUserBean>() {
		@Override
		public UserCenterUserBean createFromParcel(Parcel source) {
			UserCenterUserBean temp = new UserCenterUserBean();
			temp.msg = source.readString();
			temp.status = source.readInt();
			temp.is_first = source.readInt();
			// The nested class's loader is passed so the Parcel can locate
			// UserCenterUserBeanInfo.CREATOR.
			temp.info = source.readParcelable(UserCenterUserBeanInfo.class.getClassLoader());
			return temp;
		}

		@Override
		public UserCenterUserBean[] newArray(int size) {
			return new UserCenterUserBean[size];
		}
	};


}
