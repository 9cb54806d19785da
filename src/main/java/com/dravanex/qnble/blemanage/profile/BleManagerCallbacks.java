/*
 * Implemented by the caller to hear BleManager's events in order: connected, then ready or not
 * supported, then disconnected.
 */
package com.dravanex.qnble.blemanage.profile;

/**
 * Connection events of a {@link BleManager}; the caller implements it and hands it to
 * {@link BleManager#setGattCallbacks}.
 */
public interface BleManagerCallbacks {

    void onDeviceConnected();

    /**
     * The required service was found and every initial request has run.
     */
    void onDeviceReady();

    /**
     * The device lacks the required service; it is disconnected.
     */
    void onDeviceNotSupported();

    void onDeviceDisconnected();
}
