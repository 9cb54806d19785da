/*
 * A mutable bean for one day of sleep: a date string and three minute counts, defaulting to null
 * and 0.
 */
package com.yolanda.health.qnblesdk.bean;

/**
 * One day of sleep data: deep, light and awake minutes.
 */
public class QNSleep {

    private String date;

    /**
     * The three counts are independent. No total is derived from them or checked against them.
     */
    private int deep;

    private int light;

    private int awake;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public int getDeep() {
        return deep;
    }

    public void setDeep(int deep) {
        this.deep = deep;
    }

    public int getLight() {
        return light;
    }

    public void setLight(int light) {
        this.light = light;
    }

    public int getAwake() {
        return awake;
    }

    public void setAwake(int awake) {
        this.awake = awake;
    }
}
