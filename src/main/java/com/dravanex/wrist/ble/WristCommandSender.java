/*
 * Gives callers one call that writes a command's bytes to a characteristic named by its UUID
 * string and reports a boolean.
 */
package com.dravanex.wrist.ble;

/**
 * Writes one command to the band; characteristic is the UUID of the write characteristic.
 */
public interface WristCommandSender {
    boolean sendCommand(byte[] data, String characteristic);
}
