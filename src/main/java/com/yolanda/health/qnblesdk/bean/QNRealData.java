/*
 * A mutable bean for a live snapshot. Every field is a long, defaults to 0 and is stored exactly
 * as set.
 */
package com.yolanda.health.qnblesdk.bean;

/**
 * Real-time band data: today's step, calories, distance, active time, heart rate and sleep.
 */
public class QNRealData {

    /**
     * These longs differ from the int fields of the daily beans, so copying a value into one of
     * those needs a cast.
     */
    private long step;

    private long calories;

    private long distance;

    private long activeTime;

    private long heartRate;

    /**
     * A single total. Unlike the daily sleep bean, this bean does not split it into deep, light or
     * awake minutes.
     */
    private long sleep;

    public long getStep() {
        return step;
    }

    public void setStep(long step) {
        this.step = step;
    }

    public long getCalories() {
        return calories;
    }

    public void setCalories(long calories) {
        this.calories = calories;
    }

    public long getDistance() {
        return distance;
    }

    public void setDistance(long distance) {
        this.distance = distance;
    }

    public long getActiveTime() {
        return activeTime;
    }

    public void setActiveTime(long activeTime) {
        this.activeTime = activeTime;
    }

    public long getHeartRate() {
        return heartRate;
    }

    public void setHeartRate(long heartRate) {
        this.heartRate = heartRate;
    }

    public long getSleep() {
        return sleep;
    }

    public void setSleep(long sleep) {
        this.sleep = sleep;
    }
}
