/*
 * A plain mutable bean holding nine device values: five strings (userId, deviceId, name, showName,
 * macAddress) and four ints (deviceType, firmwareVersion, energe, battStatus). DeviceDomainDao
 * fills it either through the all-args constructor, in column order, or through the setters, and
 * it writes it back through the getters. clone gives callers a copy they can change without
 * touching the instance it came from.
 */
package com.garmevio.odmframework.domain;

/**
 * The band bound by one user: identity, name and the last basic info it reported.
 * Stored in t_device and, by DatabaseManager, as JSON in shared preferences.
 */
public class DeviceDomain implements Cloneable {

    private String userId;
    private String deviceId;
    private String name;
    private String showName;
    private String macAddress;
    private int deviceType;
    private int firmwareVersion;
    private int energe;
    private int battStatus;

    /**
     * Leaves every string null and every int 0; readEntity(Cursor, DeviceDomain, int) in
     * DeviceDomainDao can then fill such an instance field by field.
     */
    public DeviceDomain() {
    }

    /**
     * Parameters follow the t_device column ordinals 0 to 8, and DeviceDomainDao.readEntity passes
     * cursor values in exactly this order, so reordering them means changing that call too.
     */
    public DeviceDomain(String userId, String deviceId, String name, String showName, String macAddress, int deviceType, int firmwareVersion, int energe, int battStatus) {
        this.userId = userId;
        this.deviceId = deviceId;
        this.name = name;
        this.showName = showName;
        this.macAddress = macAddress;
        this.deviceType = deviceType;
        this.firmwareVersion = firmwareVersion;
        this.energe = energe;
        this.battStatus = battStatus;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getShowName() {
        return showName;
    }

    public void setShowName(String showName) {
        this.showName = showName;
    }

    public String getMacAddress() {
        return macAddress;
    }

    public void setMacAddress(String macAddress) {
        this.macAddress = macAddress;
    }

    public int getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(int deviceType) {
        this.deviceType = deviceType;
    }

    public int getFirmwareVersion() {
        return firmwareVersion;
    }

    public void setFirmwareVersion(int firmwareVersion) {
        this.firmwareVersion = firmwareVersion;
    }

    public int getEnerge() {
        return energe;
    }

    public void setEnerge(int energe) {
        this.energe = energe;
    }

    public int getBattStatus() {
        return battStatus;
    }

    public void setBattStatus(int battStatus) {
        this.battStatus = battStatus;
    }

    /**
     * Copies every field; all of them are strings or primitives, so a shallow copy is enough.
     */
    @Override
    public DeviceDomain clone() {
        try {
            // Object.clone works here only because the class implements Cloneable; without it this
            // call would throw.
            return (DeviceDomain) super.clone();
        } catch (CloneNotSupportedException e) {
            // Unreachable while Cloneable stays implemented, so the checked exception is turned
            // into an error instead of being declared.
            throw new AssertionError(e);
        }
    }

}
