/*
 * A mutable bean for one day of one exercise type. The type code tells kinds apart, and the date
 * is kept as whatever string the setter receives.
 */
package com.yolanda.health.qnblesdk.bean;

/**
 * One day of one exercise type: minutes, steps, calories and distance.
 */
public class QNExercise {

    /**
     * Defaults to 0 when unset. The bean attaches no meaning to particular codes.
     */
    private int type;

    /**
     * Stored without parsing, so its format is up to the caller. Null until set.
     */
    private String date;

    private int minutes;

    private int steps;

    private int calories;

    private int distance;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public int getMinutes() {
        return minutes;
    }

    public void setMinutes(int minutes) {
        this.minutes = minutes;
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
}
