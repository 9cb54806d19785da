/*
 * A mutable bean for one day's heart rate, holding a date string and three int readings that
 * default to 0.
 */
package com.yolanda.health.qnblesdk.bean;

/**
 * One day of heart-rate data: average, maximum and minimum.
 */
public class QNHeartRate {

    private String date;

    /**
     * The bean does not enforce min <= average <= max. Values are stored as set.
     */
    private int average;

    private int max;

    private int min;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public int getAverage() {
        return average;
    }

    public void setAverage(int average) {
        this.average = average;
    }

    public int getMax() {
        return max;
    }

    public void setMax(int max) {
        this.max = max;
    }

    public int getMin() {
        return min;
    }

    public void setMin(int min) {
        this.min = min;
    }
}
