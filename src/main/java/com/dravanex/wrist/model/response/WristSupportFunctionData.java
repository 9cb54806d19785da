/*
 * A Parcelable set of ten capability flags reported by the wrist: four function flags followed by
 * six sport-type flags. Each flag travels as a byte, 1 for true and 0 for false. The Parcel
 * constructor reads them back in the same fixed order that writeToParcel writes them, so the two
 * lists must be edited together. An instance made by the no-argument constructor reports every
 * flag false until its setters are called.
 */
package com.dravanex.wrist.model.response;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The functions and sport types the wrist reports it supports.
 */
public class WristSupportFunctionData implements Parcelable {

    /**
     * First flag in the parcel layout. Its position, not its name, decides where it is read back.
     */
    private boolean supportSportDataUpload;

    private boolean supportEnableSport;

    private boolean supportUniqueBind;

    private boolean supportNewOTA;

    /**
     * The sport-type flags start here, fifth in the layout, and run through supportRide.
     */
    private boolean supportRunning;

    private boolean supportWalk;

    private boolean supportFitness;

    private boolean supportBall;

    private boolean supportSwim;

    private boolean supportRide;

    public WristSupportFunctionData() {
    }

    /**
     * Ten single-byte reads, one per flag, in declaration order. Adding a flag anywhere but the
     * end, or on only one side, makes every following flag take its neighbour's value.
     */
    protected WristSupportFunctionData(Parcel in) {
        // A nonzero byte means true, so a stray value such as 2 still reads as supported.
        supportSportDataUpload = in.readByte() != 0;
        supportEnableSport = in.readByte() != 0;
        supportUniqueBind = in.readByte() != 0;
        supportNewOTA = in.readByte() != 0;
        supportRunning = in.readByte() != 0;
        supportWalk = in.readByte() != 0;
        supportFitness = in.readByte() != 0;
        supportBall = in.readByte() != 0;
        supportSwim = in.readByte() != 0;
        supportRide = in.readByte() != 0;
    }

    public static final Creator<WristSupportFunctionData> CREATOR = new Creator<WristSupportFunctionData>() {
        @Override
        public WristSupportFunctionData createFromParcel(Parcel in) {
            return new WristSupportFunctionData(in);
        }

        @Override
        public WristSupportFunctionData[] newArray(int size) {
            return new WristSupportFunctionData[size];
        }
    };

    public boolean isSupportSportDataUpload() {
        return supportSportDataUpload;
    }

    public void setSupportSportDataUpload(boolean supportSportDataUpload) {
        this.supportSportDataUpload = supportSportDataUpload;
    }

    public boolean isSupportEnableSport() {
        return supportEnableSport;
    }

    public void setSupportEnableSport(boolean supportEnableSport) {
        this.supportEnableSport = supportEnableSport;
    }

    public boolean isSupportUniqueBind() {
        return supportUniqueBind;
    }

    public void setSupportUniqueBind(boolean supportUniqueBind) {
        this.supportUniqueBind = supportUniqueBind;
    }

    public boolean isSupportNewOTA() {
        return supportNewOTA;
    }

    public void setSupportNewOTA(boolean supportNewOTA) {
        this.supportNewOTA = supportNewOTA;
    }

    public boolean isSupportRunning() {
        return supportRunning;
    }

    public void setSupportRunning(boolean supportRunning) {
        this.supportRunning = supportRunning;
    }

    public boolean isSupportWalk() {
        return supportWalk;
    }

    public void setSupportWalk(boolean supportWalk) {
        this.supportWalk = supportWalk;
    }

    public boolean isSupportFitness() {
        return supportFitness;
    }

    public void setSupportFitness(boolean supportFitness) {
        this.supportFitness = supportFitness;
    }

    public boolean isSupportBall() {
        return supportBall;
    }

    public void setSupportBall(boolean supportBall) {
        this.supportBall = supportBall;
    }

    public boolean isSupportSwim() {
        return supportSwim;
    }

    public void setSupportSwim(boolean supportSwim) {
        this.supportSwim = supportSwim;
    }

    public boolean isSupportRide() {
        return supportRide;
    }

    public void setSupportRide(boolean supportRide) {
        this.supportRide = supportRide;
    }

    @Override
    public int describeContents() {
        // Returns 0 because nothing in the object needs special marshalling such as a file
        // descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes ten flag values. For example, a wrist supporting only running and swim yields 0 0
        // 0 0 1 0 0 0 1 0.
        dest.writeByte((byte) (supportSportDataUpload ? 1 : 0));
        dest.writeByte((byte) (supportEnableSport ? 1 : 0));
        dest.writeByte((byte) (supportUniqueBind ? 1 : 0));
        dest.writeByte((byte) (supportNewOTA ? 1 : 0));
        dest.writeByte((byte) (supportRunning ? 1 : 0));
        dest.writeByte((byte) (supportWalk ? 1 : 0));
        dest.writeByte((byte) (supportFitness ? 1 : 0));
        dest.writeByte((byte) (supportBall ? 1 : 0));
        dest.writeByte((byte) (supportSwim ? 1 : 0));
        dest.writeByte((byte) (supportRide ? 1 : 0));
    }
}
