/*
 * Parcels a single bind status int with no type code in front; the Parcel constructor reads
 * exactly the one value writeToParcel writes.
 */
package com.dravanex.wrist.model.response;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The wrist's bind status, one of the WristBindStatesConst values.
 */
public class WristBindStatusData implements Parcelable {

    /**
     * Holds 0 until setBindStatus is called, and that 0 is parceled like any set value.
     */
    private int bindStatus;

    public WristBindStatusData() {
    }

    protected WristBindStatusData(Parcel in) {
        bindStatus = in.readInt();
    }

    public static final Creator<WristBindStatusData> CREATOR = new Creator<WristBindStatusData>() {
        @Override
        public WristBindStatusData createFromParcel(Parcel in) {
            return new WristBindStatusData(in);
        }

        @Override
        public WristBindStatusData[] newArray(int size) {
            return new WristBindStatusData[size];
        }
    };

    public int getBindStatus() {
        return bindStatus;
    }

    public void setBindStatus(int bindStatus) {
        this.bindStatus = bindStatus;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(bindStatus);
    }
}
