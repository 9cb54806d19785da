/*
 * Adds the MAC string after the inherited type code, writing and reading it in that order.
 */
package com.dravanex.wrist.model.response;

import android.os.Parcel;

/**
 * The wrist's MAC address as colon-separated hex pairs.
 */
public class WristMac extends BaseResponseData {

    /**
     * Kept as text; nothing here checks its format.
     */
    private String mac;

    public WristMac() {
    }

    protected WristMac(Parcel in) {
        super(in);
        mac = in.readString();
    }

    /**
     * Its own CREATOR, so a parcel of this class is rebuilt with the mac field.
     */
    public static final Creator<WristMac> CREATOR = new Creator<WristMac>() {
        @Override
        public WristMac createFromParcel(Parcel in) {
            return new WristMac(in);
        }

        @Override
        public WristMac[] newArray(int size) {
            return new WristMac[size];
        }
    };

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(mac);
    }
}
