/*
 * Callback delivering only a result code and message, with no data.
 */
package com.yolanda.health.qnblesdk.listener;

/**
 * Callback for a request that answers with a result code and message only.
 */
public interface QNResultCallback {
    void onResult(int code, String msg);
}
