/*
 * Holds an update descriptor of five fields (a download URL, an int flag, an action string, an int
 * version code and a text body) and moves it between Android components through a Parcel.
 * writeToParcel and CREATOR.createFromParcel must stay in lockstep. Both use the order apk_url,
 * is_must, version_code, update_content, action, which differs from the order the fields are
 * declared in.
 */
package com.syvilor.chat.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class UpdateBeanInfo implements Parcelable  {
	private String apk_url;
	private int is_must;
	private String action;
	private int version_code;
	private String update_content;

	public String getAction() {
		return action;
	}

	public void setAction(String action) {
		this.action = action;
	}

	public String getUpdate_content() {
		return update_content;
	}

	public void setUpdate_content(String update_content) {
		this.update_content = update_content;
	}

	public String getApk_url() {
		return apk_url;
	}

	public void setApk_url(String apk_url) {
		this.apk_url = apk_url;
	}

	public int getIs_must() {
		return is_must;
	}

	public void setIs_must(int is_must) {
		this.is_must = is_must;
	}

	public int getVersion_code() {
		return version_code;
	}

	public void setVersion_code(int version_code) {
		this.version_code = version_code;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Parcel data carries no field names, so this order is the contract with createFromParcel.
		// Adding a field means appending it at the same position in both places.
		dest.writeString(apk_url);
		dest.writeInt(is_must);
		dest.writeInt(version_code);
		dest.writeString(update_content);
		dest.writeString(action);
	}
	
	public static final Creator<UpdateBeanInfo> CREATOR = new Creator<UpdateBeanInfo>() {
		
		@Override
		public UpdateBeanInfo createFromParcel(Parcel source) {
			// Rebuilds the object through the setters on a default-constructed instance. Reading
			// an int where a string was written would shift every later field.
			UpdateBeanInfo temp = new UpdateBeanInfo();
			temp.setApk_url(source.readString());
			temp.setIs_must(source.readInt());
			temp.setVersion_code(source.readInt());
			temp.setUpdate_content(source.readString());
			temp.setAction(source.readString());
			return temp;
		}
		
		@Override
		public UpdateBeanInfo[] newArray(int size) {
			return new UpdateBeanInfo[size];
		}
	};
	
}
