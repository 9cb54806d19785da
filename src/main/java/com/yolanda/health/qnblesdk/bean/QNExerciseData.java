/*
 * A mutable bean for one live exercise reading. All seven fields are ints that default to 0 and
 * are stored without checks.
 */
package com.yolanda.health.qnblesdk.bean;

/**
 * A live exercise record: type, steps, calories, distance, duration in seconds,
 * pace in seconds per km and heart rate.
 */
public class QNExerciseData {

    /**
     * A type code defaulting to 0. This class defines no values for it.
     */
    private int type;

    private int steps;

    private int calories;

    private int distance;

    /**
     * Elapsed time in seconds; for example, 1 h 2 min is stored as 3720.
     */
    private int seconds;

    /**
     * Duration and pace are both in seconds, so a pace of 5:30 per km is stored as 330.
     */
    private int pace;

    private int heartRate;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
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

    public int getSeconds() {
        return seconds;
    }

    public void setSeconds(int seconds) {
        this.seconds = seconds;
    }

    public int getPace() {
        return pace;
    }

    public void setPace(int pace) {
        this.pace = pace;
    }

    public int getHeartRate() {
        return heartRate;
    }

    public void setHeartRate(int heartRate) {
        this.heartRate = heartRate;
    }
}
