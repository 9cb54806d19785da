/*
 * A fixed set of status values, each carrying a numeric code and message that its getters return
 * unchanged. OK uses code 0.
 */
package com.yolanda.health.qnblesdk.constant;

/**
 * Result codes passed to SDK callbacks, each with a short message.
 */
public enum CheckStatus {
    OK(0, "success"),
    /**
     * Band errors use codes in the 1200s.
     */
    ERROR_BLE_UNBIND_DEVICE(1201, "the band is not bound"),
    ERROR_BLE_BIND_FAIL(1202, "the band did not bind");

    private final int code;
    private final String msg;

    CheckStatus(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
