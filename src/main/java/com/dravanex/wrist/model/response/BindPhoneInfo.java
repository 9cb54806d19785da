/*
 * Adds two bind id strings after the inherited type code in the parcel.
 */
package com.dravanex.wrist.model.response;

import android.os.Parcel;

/**
 * This phone's bind id and the id the wrist was last bound with.
 */
public class BindPhoneInfo extends BaseResponseData {

    private String curBindId;

    private String lastBindId;

    public BindPhoneInfo() {
    }

    /**
     * Reads type through super, then the current id, then the last id, the same order
     * writeToParcel uses. Parcel's writeString and readString carry null, so an unset id stays
     * null.
     */
    protected BindPhoneInfo(Parcel in) {
        super(in);
        curBindId = in.readString();
        lastBindId = in.readString();
    }

    /**
     * Hides the parent's CREATOR; a parcel of this class must be read with this one, or the two
     * strings are left unread.
     */
    public static final Creator<BindPhoneInfo> CREATOR = new Creator<BindPhoneInfo>() {
        @Override
        public BindPhoneInfo createFromParcel(Parcel in) {
            return new BindPhoneInfo(in);
        }

        @Override
        public BindPhoneInfo[] newArray(int size) {
            return new BindPhoneInfo[size];
        }
    };

    public String getCurBindId() {
        return curBindId;
    }

    public void setCurBindId(String curBindId) {
        this.curBindId = curBindId;
    }

    public String getLastBindId() {
        return lastBindId;
    }

    public void setLastBindId(String lastBindId) {
        this.lastBindId = lastBindId;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(curBindId);
        dest.writeString(lastBindId);
    }
}
