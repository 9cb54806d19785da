/*
 * Holds one command's bytes and a flag that selects the health or the normal write characteristic;
 * each setter returns this for chaining.
 */
package com.dravanex.wrist.ble;

public class WristCommand {

    private boolean health;

    private byte[] data;

    public boolean getHealth() {
        return health;
    }

    public WristCommand setHealth(boolean health) {
        this.health = health;
        return this;
    }

    public byte[] getData() {
        return data;
    }

    public WristCommand setData(byte[] data) {
        this.data = data;
        return this;
    }
}
