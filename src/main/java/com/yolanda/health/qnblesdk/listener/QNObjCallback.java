/*
 * Generic callback delivering typed data alongside a result code and message.
 */
package com.yolanda.health.qnblesdk.listener;

/**
 * Callback for a request that answers with data, a result code and a message.
 *
 * @param <T> type of the delivered data
 */
public interface QNObjCallback<T> {
    void onResult(T data, int code, String msg);
}
