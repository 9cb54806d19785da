/*
 * Callbacks for actions the band starts itself, each passed the QNBleDevice it came from;
 * onExciseStatus also gets the sport type and status.
 */
package com.yolanda.health.qnblesdk.listener;

import com.yolanda.health.qnblesdk.out.QNBleDevice;

/**
 * Listener for events the band raises on its own: photo, find phone, hang up and sport status.
 */
public interface QNBandEventListener {
    void onTakePhotos(QNBleDevice device);

    void onFindPhone(QNBleDevice device);

    void onStopFindPhone(QNBleDevice device);

    void onHangUpPhone(QNBleDevice device);

    void onExciseStatus(int status, int sportType, QNBleDevice device);
}
