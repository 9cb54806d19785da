/*
 * A mutable bean for one day of sport totals: a date string plus four ints for steps, calories,
 * distance and minutes, defaulting to null and 0.
 */
package com.yolanda.health.qnblesdk.bean;

/**
 * One day of sport data: steps, calories, distance and active minutes.
 */
public class QNSport {

    private String date;

    /**
     * Values are stored unchecked, so a negative or out-of-range count set by a caller passes
     * through unchanged.
     */
    private int steps;

    private int calories;

    private int distance;

    private int minutes;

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
}
