/*
 * Carries the device info fields between components as a Parcelable. The Parcel constructor reads
 * the five ints in exactly the order writeToParcel writes them, so a new field must be added at
 * the same position in both.
 */
package com.dravanex.wrist.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Versions, battery and maker code reported by the wrist.
 */
public class WristInfo implements Parcelable {

    private int bleVersion;

    private int firmwareVersion;

    private int batteryInfo;

    private int companyCode;

    private int code;

    public WristInfo() {
    }

    /**
     * Protected, so only CREATOR and subclasses rebuild from a parcel. It reads five ints in
     * sequence, so a parcel written in any other layout misaligns every field.
     */
    protected WristInfo(Parcel in) {
        bleVersion = in.readInt();
        firmwareVersion = in.readInt();
        batteryInfo = in.readInt();
        companyCode = in.readInt();
        code = in.readInt();
    }

    /**
     * Required by the Parcelable contract; newArray lets the platform create typed arrays of this
     * class.
     */
    public static final Creator<WristInfo> CREATOR = new Creator<WristInfo>() {
        @Override
        public WristInfo createFromParcel(Parcel in) {
            return new WristInfo(in);
        }

        @Override
        public WristInfo[] newArray(int size) {
            return new WristInfo[size];
        }
    };

    public int getBleVersion() {
        return bleVersion;
    }

    public void setBleVersion(int bleVersion) {
        this.bleVersion = bleVersion;
    }

    public int getFirmwareVersion() {
        return firmwareVersion;
    }

    public void setFirmwareVersion(int firmwareVersion) {
        this.firmwareVersion = firmwareVersion;
    }

    public int getBatteryInfo() {
        return batteryInfo;
    }

    public void setBatteryInfo(int batteryInfo) {
        this.batteryInfo = batteryInfo;
    }

    public int getCompanyCode() {
        return companyCode;
    }

    public void setCompanyCode(int companyCode) {
        this.companyCode = companyCode;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    /**
     * Zero, since no file descriptors are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the layout the constructor relies on: BLE version, firmware, battery,
        // company code, code.
        dest.writeInt(bleVersion);
        dest.writeInt(firmwareVersion);
        dest.writeInt(batteryInfo);
        dest.writeInt(companyCode);
        dest.writeInt(code);
    }
}
