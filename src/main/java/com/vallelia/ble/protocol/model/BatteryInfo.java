package com.vallelia.ble.protocol.model;

/**
 * Battery details reply type of GetDeviceInfoCallBack; the SDK reports the battery in BasicInfo.
 */
public class BatteryInfo {
}
