/*
 * Gathers the band and user details sent when asking for the newest firmware; every field is
 * filled through a setter, and firmwareId is the one field with a getter.
 */
package com.garmevio.odmframework.device.bean;

/**
 * Request for the newest firmware of the bound band (firmware/getLatest).
 */
public class DfuFirmwareBeanReq {

    private String firmwareId;
    private String mac;
    /**
     * The version is an int, the same type that DfuFirmwareBeanRes.getVersion returns.
     */
    private int version;
    private String appVersionCode;
    private String mobileBrand;
    private int age;
    /**
     * 1 male, 2 female.
     */
    private int gender;

    public String getFirmwareId() {
        return firmwareId;
    }

    public void setFirmwareId(String firmwareId) {
        this.firmwareId = firmwareId;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public void setAppVersionCode(String appVersionCode) {
        this.appVersionCode = appVersionCode;
    }

    public void setMobileBrand(String mobileBrand) {
        this.mobileBrand = mobileBrand;
    }

    public void setAge(int age) {
        this.age = age;
    }

    /**
     * There is no range check, so values other than 1 and 2 are stored as given.
     */
    public void setGender(int gender) {
        this.gender = gender;
    }
}
