/*
 * Holds one dated record of sport, sleep or heart figures and moves it through a Parcel as a date
 * string followed by ten ints. Unset fields stay 0 and are parceled like the rest, so a reader
 * cannot tell an unset value from a real zero. toString prints every field, which makes a whole
 * record visible in one log line.
 */
package com.dravanex.wrist.model.response;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One day's health record synced from the wrist; only the fields of its record kind are set.
 */
public class WristHealthData implements Parcelable {

    /**
     * The record's date as text; null until set, and a null survives parceling.
     */
    private String date;

    /**
     * Sport figures: steps, calories, distance and minutes.
     */
    private int steps;

    private int calories;

    private int distance;

    private int minutes;

    /**
     * Sleep figures, split into deep, light and awake.
     */
    private int deepSleep;

    private int lightSleep;

    private int awakeSleep;

    /**
     * Heart rate figures: average, maximum and minimum.
     */
    private int heartAvg;

    private int heartMax;

    private int heartMin;

    public WristHealthData() {
    }

    /**
     * Reads in a fixed order: date, steps, calories, distance, minutes, deep, light, awake, heart
     * average, maximum, minimum. Any reordering must be mirrored in writeToParcel, or each value
     * lands in its neighbour.
     */
    protected WristHealthData(Parcel in) {
        date = in.readString();
        steps = in.readInt();
        calories = in.readInt();
        distance = in.readInt();
        minutes = in.readInt();
        deepSleep = in.readInt();
        lightSleep = in.readInt();
        awakeSleep = in.readInt();
        heartAvg = in.readInt();
        heartMax = in.readInt();
        heartMin = in.readInt();
    }

    public static final Creator<WristHealthData> CREATOR = new Creator<WristHealthData>() {
        @Override
        public WristHealthData createFromParcel(Parcel in) {
            return new WristHealthData(in);
        }

        @Override
        public WristHealthData[] newArray(int size) {
            return new WristHealthData[size];
        }
    };

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public int getSteps() {
        return steps;
    }

    public void setSteps(int steps) {
        this.steps = steps;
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

    public int getMinutes() {
        return minutes;
    }

    public void setMinutes(int minutes) {
        this.minutes = minutes;
    }

    public int getDeepSleep() {
        return deepSleep;
    }

    public void setDeepSleep(int deepSleep) {
        this.deepSleep = deepSleep;
    }

    public int getLightSleep() {
        return lightSleep;
    }

    public void setLightSleep(int lightSleep) {
        this.lightSleep = lightSleep;
    }

    public int getAwakeSleep() {
        return awakeSleep;
    }

    public void setAwakeSleep(int awakeSleep) {
        this.awakeSleep = awakeSleep;
    }

    public int getHeartAvg() {
        return heartAvg;
    }

    public void setHeartAvg(int heartAvg) {
        this.heartAvg = heartAvg;
    }

    public int getHeartMax() {
        return heartMax;
    }

    public void setHeartMax(int heartMax) {
        this.heartMax = heartMax;
    }

    public int getHeartMin() {
        return heartMin;
    }

    public void setHeartMin(int heartMin) {
        this.heartMin = heartMin;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the eleven values in exactly the order the Parcel constructor reads them.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(date);
        dest.writeInt(steps);
        dest.writeInt(calories);
        dest.writeInt(distance);
        dest.writeInt(minutes);
        dest.writeInt(deepSleep);
        dest.writeInt(lightSleep);
        dest.writeInt(awakeSleep);
        dest.writeInt(heartAvg);
        dest.writeInt(heartMax);
        dest.writeInt(heartMin);
    }

    /**
     * A null date prints as date='null'.
     */
    @Override
    public String toString() {
        return "WristHealthData{"
                + "date='" + date + '\''
                + ", steps=" + steps
                + ", calories=" + calories
                + ", distance=" + distance
                + ", minutes=" + minutes
                + ", deepSleep=" + deepSleep
                + ", lightSleep=" + lightSleep
                + ", awakeSleep=" + awakeSleep
                + ", heartAvg=" + heartAvg
                + ", heartMax=" + heartMax
                + ", heartMin=" + heartMin
                + "}";
    }
}
