/*
 * Rebuilds XxBeiOrder objects from a parcel through XxBeiOrder's Parcel constructor, and makes
 * arrays of them for Parcelable.
 */
package com.seldavan.xxbeisdk;

import android.os.Parcel;
import android.os.Parcelable;

final class XxBeiOrderCreator implements Parcelable.Creator<XxBeiOrder> {

    @Override
    public XxBeiOrder createFromParcel(Parcel source) {
        return new XxBeiOrder(source);
    }

    @Override
    public XxBeiOrder[] newArray(int size) {
        return new XxBeiOrder[size];
    }
}
