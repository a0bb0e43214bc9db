/*
 * Records the phone, network and firmware details of one update step; fields are set one by one,
 * and only mac can be read back through a getter.
 */
package com.garmevio.odmframework.device.bean;

/**
 * One step of a firmware update reported to the server (firmware/recordStep1..4).
 */
public class RecordDfuLogReq {

    private String deviceId;
    private String deviceName;
    private String mac;
    private String firmwareId;
    /**
     * The current and target firmware versions are both text here, while DfuFirmwareBeanReq and
     * DfuFirmwareBeanRes hold versions as ints, so an int version must be turned into text before
     * it is set.
     */
    private String firmwareVersion;
    private String updateVersion;
    private String country;
    private String mobileBrand;
    /**
     * phoneModel, osVersion and network describe the sending phone; none of the setters rejects
     * null or empty values.
     */
    private String phoneModel;
    private String osVersion;
    private String network;
    private String versionName;

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    /**
     * This is the single getter; the other eleven fields can be set but not read back through a
     * method.
     */
    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public void setFirmwareId(String firmwareId) {
        this.firmwareId = firmwareId;
    }

    public void setFirmwareVersion(String firmwareVersion) {
        this.firmwareVersion = firmwareVersion;
    }

    public void setUpdateVersion(String updateVersion) {
        this.updateVersion = updateVersion;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setMobileBrand(String mobileBrand) {
        this.mobileBrand = mobileBrand;
    }

    public void setPhoneModel(String phoneModel) {
        this.phoneModel = phoneModel;
    }

    public void setOsVersion(String osVersion) {
        this.osVersion = osVersion;
    }

    public void setNetwork(String network) {
        this.network = network;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }
}
