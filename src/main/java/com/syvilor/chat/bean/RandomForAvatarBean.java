/*
 * Carries an array of RandomForAvatarBeanAction items beside the inherited msg and status, and
 * makes them Parcelable. The parcel holds msg, the typed array, then status. CREATOR reads the
 * same sequence and rebuilds each item with RandomForAvatarBeanAction.CREATOR.
 */
package com.syvilor.chat.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class RandomForAvatarBean extends DefaultBean implements Parcelable {
    private RandomForAvatarBeanAction[] action;

    @Override
    public String getMsg() {
        return msg;
    }

    @Override
    public void setMsg(String msg) {
        super.msg = msg;
    }

    public RandomForAvatarBeanAction[] getAction() {
        return action;
    }

    public void setAction(RandomForAvatarBeanAction[] action) {
        this.action = action;
    }

    @Override
    public int getStatus() {
        return status;
    }

    @Override
    public void setStatus(int status) {
        super.status = status;
    }




    public static final Creator<RandomForAvatarBean> CREATOR = new Creator<RandomForAvatarBean>() {
        @Override
        public RandomForAvatarBean createFromParcel(Parcel source) {
            RandomForAvatarBean randomForAvatarBean = new RandomForAvatarBean();
            randomForAvatarBean.msg = source.readString();
            // The array is rebuilt as a new array of the same length; a null action array reads
            // back as null, not empty, so getAction can return null after a round trip.
            randomForAvatarBean.action = source.createTypedArray(RandomForAvatarBeanAction.CREATOR);
            randomForAvatarBean.status = source.readInt();
            return randomForAvatarBean;
        }

        @Override
        public RandomForAvatarBean[] newArray(int size) {
            return new RandomForAvatarBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.msg);
        // writeTypedArray calls each item's writeToParcel with these flags.
        dest.writeTypedArray(this.action, flags);
        dest.writeInt(this.status);
    }
}
