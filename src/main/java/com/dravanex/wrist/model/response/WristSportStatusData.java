/*
 * Carries the wrist's reply to a sport action between Android components as a Parcelable.
 * writeToParcel and the Parcel constructor must stay in step: both handle sportType, then
 * sportStatus, then success. CREATOR rebuilds each instance through that constructor.
 */
package com.dravanex.wrist.model.response;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The wrist's answer to a sport action: the sport, the action and whether it was accepted.
 */
public class WristSportStatusData implements Parcelable {

    private int sportType;

    private int sportStatus;

    private boolean success;

    public WristSportStatusData() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel wrote them. Reordering either side
     * shifts every later value.
     */
    protected WristSportStatusData(Parcel in) {
        sportType = in.readInt();
        sportStatus = in.readInt();
        // Any nonzero byte counts as true, which matches the 1/0 byte written for success.
        success = in.readByte() != 0;
    }

    public static final Creator<WristSportStatusData> CREATOR = new Creator<WristSportStatusData>() {
        @Override
        public WristSportStatusData createFromParcel(Parcel in) {
            return new WristSportStatusData(in);
        }

        @Override
        public WristSportStatusData[] newArray(int size) {
            return new WristSportStatusData[size];
        }
    };

    public int getSportType() {
        return sportType;
    }

    public void setSportType(int sportType) {
        this.sportType = sportType;
    }

    public int getSportStatus() {
        return sportStatus;
    }

    public void setSportStatus(int sportStatus) {
        this.sportStatus = sportStatus;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    @Override
    public int describeContents() {
        // No file descriptors are held, so the content flags are 0.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(sportType);
        dest.writeInt(sportStatus);
        dest.writeByte((byte) (success ? 1 : 0));
    }
}
