/*
 * Wraps a single avatar string so it can be parcelled. writeToParcel writes it and CREATOR reads
 * it back into a new instance.
 */
package com.syvilor.chat.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One avatar shown while random matching waits. Written and read in field order.
 */
public class RandomForAvatarBeanAction implements Parcelable {
    private String avatar;

    public String getAvatar() {
        return avatar;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This single value is the only one createFromParcel reads. Adding a field means appending
        // it on both sides in the same order.
        dest.writeString(avatar);
    }

    public static final Creator<RandomForAvatarBeanAction> CREATOR = new Creator<RandomForAvatarBeanAction>() {
        @Override
        public RandomForAvatarBeanAction createFromParcel(Parcel source) {
            RandomForAvatarBeanAction item = new RandomForAvatarBeanAction();
            item.avatar = source.readString();
            return item;
        }

        @Override
        public RandomForAvatarBeanAction[] newArray(int size) {
            return new RandomForAvatarBeanAction[size];
        }
    };
}
