/*
 * A Parcelable holding one flag, whether the wrist accepted an unbind request, written and read as
 * a single byte.
 */
package com.dravanex.wrist.model.response;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Whether the wrist accepted an unbind request.
 */
public class WristUnbindResult implements Parcelable {

    /**
     * False until setUnbindSuccess is called or a parcel carrying 1 is read.
     */
    private boolean unbindSuccess;

    public WristUnbindResult() {
    }

    /**
     * Reads the one byte that writeToParcel writes. Any nonzero value becomes true.
     */
    protected WristUnbindResult(Parcel in) {
        unbindSuccess = in.readByte() != 0;
    }

    public static final Creator<WristUnbindResult> CREATOR = new Creator<WristUnbindResult>() {
        @Override
        public WristUnbindResult createFromParcel(Parcel in) {
            return new WristUnbindResult(in);
        }

        @Override
        public WristUnbindResult[] newArray(int size) {
            return new WristUnbindResult[size];
        }
    };

    public boolean isUnbindSuccess() {
        return unbindSuccess;
    }

    public void setUnbindSuccess(boolean unbindSuccess) {
        this.unbindSuccess = unbindSuccess;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Stores true as 1 and false as 0, the pair the Parcel constructor expects.
        dest.writeByte((byte) (unbindSuccess ? 1 : 0));
    }
}
