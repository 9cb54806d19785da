/*
 * An eagerly created singleton keeping a single WristInfo that any caller can read or replace.
 */
package com.dravanex.wrist.utils;

import com.dravanex.wrist.model.WristInfo;

/**
 * Holds the last WristInfo the wrist reported.
 */
public class WristInfoManager {

    private static final WristInfoManager INSTANCE = new WristInfoManager();

    /**
     * Null until setWristInfo is first called. Each call overwrites it.
     */
    private WristInfo wristInfo;

    private WristInfoManager() {
    }

    public static WristInfoManager getInstance() {
        return INSTANCE;
    }

    public WristInfo getWristInfo() {
        return wristInfo;
    }

    public void setWristInfo(WristInfo wristInfo) {
        this.wristInfo = wristInfo;
    }
}
