/*
 * Root of the response types that share a type code. Subclasses read their fields after super(in)
 * and write them after super.writeToParcel, so the type int always comes first in the parcel.
 */
package com.dravanex.wrist.model.response;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A decoded wrist answer that carries only its type code; richer answers extend it.
 */
public class BaseResponseData implements Parcelable {

    /**
     * Says which answer this is; it stays 0 unless setType is called.
     */
    private int type;

    public BaseResponseData() {
    }

    protected BaseResponseData(Parcel in) {
        type = in.readInt();
    }

    public static final Creator<BaseResponseData> CREATOR = new Creator<BaseResponseData>() {
        @Override
        public BaseResponseData createFromParcel(Parcel in) {
            return new BaseResponseData(in);
        }

        @Override
        public BaseResponseData[] newArray(int size) {
            return new BaseResponseData[size];
        }
    };

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Subclasses must call this before writing their own fields, or their fields' positions shift.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(type);
    }
}
