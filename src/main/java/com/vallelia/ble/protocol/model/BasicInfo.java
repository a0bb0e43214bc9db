package com.vallelia.ble.protocol.model;

/**
 * The band's basic info: device id, battery level and state, and firmware version.
 */
public class BasicInfo {
    public int deivceId;
    public int energe;
    public int battStatus;
    public int firmwareVersion;
}
