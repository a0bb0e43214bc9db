/*
 * Mutable record of one bound device, filled through setters only; nothing here reads the values
 * back or validates them.
 */
package com.vallelia.dongha_ls.datas;

/**
 * A bound band as uploaded with the device information: id, firmware, address, names and type.
 */
public class AddDeviceVo {

    private String deviceId;
    /**
     * An integer, unlike the string ids; it stays 0 when never set, as does type.
     */
    private int firmwareVersion;
    private String macAddress;
    private String name;
    private String showName;
    private int type;

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setFirmwareVersion(int firmwareVersion) {
        this.firmwareVersion = firmwareVersion;
    }

    public void setMacAddress(String macAddress) {
        this.macAddress = macAddress;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setShowName(String showName) {
        this.showName = showName;
    }

    public void setType(int type) {
        this.type = type;
    }
}
