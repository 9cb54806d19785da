/*
 * Extends QNResultCallback with a confirm-on-band prompt and a bind status, both reported before
 * the final onResult.
 */
package com.yolanda.health.qnblesdk.listener;

/**
 * Callback for binding a band: confirmation prompt, bind status and final result.
 */
public interface QNBindResultCallback extends QNResultCallback {
    void onConfirmBind();

    void onStatusResult(int bindStatus);
}
