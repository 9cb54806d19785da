/*
 * Plain holder for a band's MAC address and name; both start null and change only through the
 * setters.
 */
package com.yolanda.health.qnblesdk.out;

/**
 * The connected band: its MAC address and name.
 */
public class QNBleDevice {

    private String mac;

    private String name;

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
