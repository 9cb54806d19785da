/*
 * One snapshot of a sport session kept as ten ints. Elapsed time is split into hours, minutes and
 * seconds, and pace into minutes and seconds per km; nothing here converts between the parts. The
 * Parcel constructor reads the ints in the order writeToParcel writes them.
 */
package com.dravanex.wrist.model.response;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Live figures of a sport session sent by the wrist: totals, elapsed time, pace per km and
 * heart rate.
 */
public class WristSportData implements Parcelable {

    /**
     * The session kind as a numeric code; this class keeps no mapping of the codes.
     */
    private int sportType;

    private int step;

    private int calories;

    private int distance;

    /**
     * Elapsed time in three parts: 1 h 5 min 30 s is stored as 1, 5 and 30, and a total in seconds
     * is hours*3600 + minutes*60 + seconds = 3930.
     */
    private int sportTimeHours;

    private int sportTimeMinutes;

    private int sportTimeSeconds;

    /**
     * Pace per km in two parts: 5 min 30 s per km is stored as 5 and 30.
     */
    private int minkmMinutes;

    private int minkmSeconds;

    private int heartRate;

    public WristSportData() {
    }

    /**
     * Order: type, step, calories, distance, the three time parts, the two pace parts, heart rate;
     * each value must be read where it was written.
     */
    protected WristSportData(Parcel in) {
        sportType = in.readInt();
        step = in.readInt();
        calories = in.readInt();
        distance = in.readInt();
        sportTimeHours = in.readInt();
        sportTimeMinutes = in.readInt();
        sportTimeSeconds = in.readInt();
        minkmMinutes = in.readInt();
        minkmSeconds = in.readInt();
        heartRate = in.readInt();
    }

    public static final Creator<WristSportData> CREATOR = new Creator<WristSportData>() {
        @Override
        public WristSportData createFromParcel(Parcel in) {
            return new WristSportData(in);
        }

        @Override
        public WristSportData[] newArray(int size) {
            return new WristSportData[size];
        }
    };

    public int getSportType() {
        return sportType;
    }

    public void setSportType(int sportType) {
        this.sportType = sportType;
    }

    public int getStep() {
        return step;
    }

    public void setStep(int step) {
        this.step = step;
    }

    public int getCalories() {
        return calories;
    }

    public void setCalories(int calories) {
        this.calories = calories;
    }

    public int getDistance() {
        return distance;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    public int getSportTimeHours() {
        return sportTimeHours;
    }

    public void setSportTimeHours(int sportTimeHours) {
        this.sportTimeHours = sportTimeHours;
    }

    public int getSportTimeMinutes() {
        return sportTimeMinutes;
    }

    public void setSportTimeMinutes(int sportTimeMinutes) {
        this.sportTimeMinutes = sportTimeMinutes;
    }

    public int getSportTimeSeconds() {
        return sportTimeSeconds;
    }

    public void setSportTimeSeconds(int sportTimeSeconds) {
        this.sportTimeSeconds = sportTimeSeconds;
    }

    public int getMinkmMinutes() {
        return minkmMinutes;
    }

    public void setMinkmMinutes(int minkmMinutes) {
        this.minkmMinutes = minkmMinutes;
    }

    public int getMinkmSeconds() {
        return minkmSeconds;
    }

    public void setMinkmSeconds(int minkmSeconds) {
        this.minkmSeconds = minkmSeconds;
    }

    public int getHeartRate() {
        return heartRate;
    }

    public void setHeartRate(int heartRate) {
        this.heartRate = heartRate;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Mirrors the constructor; swapping two writes would swap those two values after parceling
     * without any error.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(sportType);
        dest.writeInt(step);
        dest.writeInt(calories);
        dest.writeInt(distance);
        dest.writeInt(sportTimeHours);
        dest.writeInt(sportTimeMinutes);
        dest.writeInt(sportTimeSeconds);
        dest.writeInt(minkmMinutes);
        dest.writeInt(minkmSeconds);
        dest.writeInt(heartRate);
    }
}
