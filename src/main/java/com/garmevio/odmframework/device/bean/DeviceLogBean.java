/*
 * Collects one band bind record through setters alone; no getter reads the fields back, so they
 * are reachable only by code that reads the fields directly.
 */
package com.garmevio.odmframework.device.bean;

/**
 * A band bind record uploaded to the server (device/add).
 */
public class DeviceLogBean {

    private String deviceId;
    private String name;
    private String showName;
    private String macAddress;
    /**
     * The firmware version is kept as an int, unlike RecordDfuLogReq, where the versions are text.
     */
    private int firmwareVersion;
    private int type;
    /**
     * The bind time is stored as whatever text the setter receives; no format is checked here.
     */
    private String bindTime;

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setShowName(String showName) {
        this.showName = showName;
    }

    public void setMacAddress(String macAddress) {
        this.macAddress = macAddress;
    }

    public void setFirmwareVersion(int firmwareVersion) {
        this.firmwareVersion = firmwareVersion;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setBindTime(String bindTime) {
        this.bindTime = bindTime;
    }
}
