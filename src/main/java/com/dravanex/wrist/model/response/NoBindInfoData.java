/*
 * Holds one hex string and parcels it alone. Unlike the BaseResponseData family it writes no type
 * code first, so neither layout can be read with the other's creator.
 */
package com.dravanex.wrist.model.response;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The wrist's report that it is not bound, with the command bytes it returned as a hex string.
 */
public class NoBindInfoData implements Parcelable {

    /**
     * Written and read as a single string, which may be null.
     */
    private String reseponseCmd;

    public NoBindInfoData() {
    }

    protected NoBindInfoData(Parcel in) {
        reseponseCmd = in.readString();
    }

    public static final Creator<NoBindInfoData> CREATOR = new Creator<NoBindInfoData>() {
        @Override
        public NoBindInfoData createFromParcel(Parcel in) {
            return new NoBindInfoData(in);
        }

        @Override
        public NoBindInfoData[] newArray(int size) {
            return new NoBindInfoData[size];
        }
    };

    public String getReseponseCmd() {
        return reseponseCmd;
    }

    public void setReseponseCmd(String reseponseCmd) {
        this.reseponseCmd = reseponseCmd;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(reseponseCmd);
    }
}
