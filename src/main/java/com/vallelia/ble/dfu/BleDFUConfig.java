package com.vallelia.ble.dfu;

/**
 * What a firmware update needs: the band's MAC address and device id, and the firmware file.
 */
public class BleDFUConfig {
    private String macAddress;
    private String deviceId;
    private String filePath;

    public String getMacAddress() {
        return macAddress;
    }

    public void setMacAddress(String macAddress) {
        this.macAddress = macAddress;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }
}
