/*
 * A plain mutable bean with no validation. Each int field is stored and read back unchanged, and
 * all default to 0 when unset.
 */
package com.yolanda.health.qnblesdk.bean;

/**
 * Band information: BLE and firmware versions, battery, company code and code.
 */
public class QNBandInfo {

    /**
     * Stored as a raw int. No version formatting or range check is done here.
     */
    private int bleVersion;

    private int firmwareVersion;

    /**
     * Stored as given. The bean does not clamp it to any battery range.
     */
    private int batteryInfo;

    private int companyCode;

    private int code;

    public int getBleVersion() {
        return bleVersion;
    }

    public void setBleVersion(int bleVersion) {
        this.bleVersion = bleVersion;
    }

    public int getFirmwareVersion() {
        return firmwareVersion;
    }

    public void setFirmwareVersion(int firmwareVersion) {
        this.firmwareVersion = firmwareVersion;
    }

    public int getBatteryInfo() {
        return batteryInfo;
    }

    public void setBatteryInfo(int batteryInfo) {
        this.batteryInfo = batteryInfo;
    }

    public int getCompanyCode() {
        return companyCode;
    }

    public void setCompanyCode(int companyCode) {
        this.companyCode = companyCode;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }
}
