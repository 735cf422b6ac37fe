/*
 * Holds ten profile values for a user as Strings, including counts such as gold and notice_sum,
 * and flattens them into a Parcel for passing between Android components. UserCenterUserBean
 * embeds it, and that bean's writeParcelable and readParcelable calls reach this class's
 * writeToParcel and CREATOR. Writing and reading share one fixed order that starts with gold and
 * ends with location, unrelated to the order the fields are declared in.
 */
package com.syvilor.chat.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class UserCenterUserBeanInfo implements Parcelable{
	private String location;
	private String show_id;
	/**
	 * Kept as text rather than a number, so any arithmetic on it needs parsing first.
	 */
	private String gold;
	private String nickname;
	private String notice_sum;
	private String is_auth;
	private String profit_gold_sum;
	private String avatar;
	private String sex;
	private String id;

	public String getLocation() {
		return location;
	}

	public void setLocation(String location) {
		this.location = location;
	}

	public String getShow_id() {
		return show_id;
	}

	public void setShow_id(String show_id) {
		this.show_id = show_id;
	}

	public String getGold() {
		return gold;
	}

	public void setGold(String gold) {
		this.gold = gold;
	}

	public String getSex() {
		return sex;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	public String getNickname() {
		return nickname;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public String getNotice_sum() {
		return notice_sum;
	}

	public void setNotice_sum(String notice_sum) {
		this.notice_sum = notice_sum;
	}

	public String getIs_auth() {
		return is_auth;
	}

	public void setIs_auth(String is_auth) {
		this.is_auth = is_auth;
	}

	public String getProfit_gold_sum() {
		return profit_gold_sum;
	}

	public void setProfit_gold_sum(String profit_gold_sum) {
		this.profit_gold_sum = profit_gold_sum;
	}

	public String getAvatar() {
		return avatar;
	}

	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Ten writeString calls. createFromParcel must read exactly ten strings in this same
		// sequence, because a Parcel is a flat positional stream and any mismatch silently swaps
		// values between fields.
		dest.writeString(gold);
		dest.writeString(sex);
		dest.writeString(show_id);
		dest.writeString(nickname);
		dest.writeString(notice_sum);
		dest.writeString(is_auth);
		dest.writeString(profit_gold_sum);
		dest.writeString(avatar);
		dest.writeString(id);
		dest.writeString(location);
	}
	
	public static final Creator<UserCenterUserBeanInfo> CREATOR = new Creator<UserCenterUserBeanInfo>() {
		@Override
		public UserCenterUserBeanInfo createFromParcel(Parcel source) {
			UserCenterUserBeanInfo temp = new UserCenterUserBeanInfo();
			// Assigns fields directly rather than through setters. Each readString returns null
			// where null was written.
			temp.gold = source.readString();
			temp.sex = source.readString();
			temp.show_id = source.readString();
			temp.nickname = source.readString();
			temp.notice_sum = source.readString();
			temp.is_auth = source.readString();
			temp.profit_gold_sum = source.readString();
			temp.avatar = source.readString();
			temp.id = source.readString();
			temp.location = source.readString();
			return temp;
		}

		@Override
		public UserCenterUserBeanInfo[] newArray(int size) {
			return new UserCenterUserBeanInfo[size];
		}
	};

}
