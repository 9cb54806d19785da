/*
 * Six running totals held as longs, parceled with writeLong and readLong in one fixed order, step
 * first and sleep last, with no type code in front.
 */
package com.dravanex.wrist.model.response;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Today's running totals reported live by the wrist.
 */
public class WristRealData implements Parcelable {

    /**
     * All six fields are longs, so each takes eight bytes in the parcel; changing a field's type
     * changes the layout for both writer and reader.
     */
    private long curStep;

    private long curCalories;

    private long curDistance;

    private long curActiveTime;

    private long curHeart;

    private long curSleep;

    public WristRealData() {
    }

    /**
     * Reads step, calories, distance, active time, heart, then sleep; writeToParcel must keep this
     * same order.
     */
    protected WristRealData(Parcel in) {
        curStep = in.readLong();
        curCalories = in.readLong();
        curDistance = in.readLong();
        curActiveTime = in.readLong();
        curHeart = in.readLong();
        curSleep = in.readLong();
    }

    public static final Creator<WristRealData> CREATOR = new Creator<WristRealData>() {
        @Override
        public WristRealData createFromParcel(Parcel in) {
            return new WristRealData(in);
        }

        @Override
        public WristRealData[] newArray(int size) {
            return new WristRealData[size];
        }
    };

    public long getCurStep() {
        return curStep;
    }

    public void setCurStep(long curStep) {
        this.curStep = curStep;
    }

    public long getCurCalories() {
        return curCalories;
    }

    public void setCurCalories(long curCalories) {
        this.curCalories = curCalories;
    }

    public long getCurDistance() {
        return curDistance;
    }

    public void setCurDistance(long curDistance) {
        this.curDistance = curDistance;
    }

    public long getCurActiveTime() {
        return curActiveTime;
    }

    public void setCurActiveTime(long curActiveTime) {
        this.curActiveTime = curActiveTime;
    }

    public long getCurHeart() {
        return curHeart;
    }

    public void setCurHeart(long curHeart) {
        this.curHeart = curHeart;
    }

    public long getCurSleep() {
        return curSleep;
    }

    public void setCurSleep(long curSleep) {
        this.curSleep = curSleep;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Mirrors the constructor; a field added here must be read at the same position there.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(curStep);
        dest.writeLong(curCalories);
        dest.writeLong(curDistance);
        dest.writeLong(curActiveTime);
        dest.writeLong(curHeart);
        dest.writeLong(curSleep);
    }
}
