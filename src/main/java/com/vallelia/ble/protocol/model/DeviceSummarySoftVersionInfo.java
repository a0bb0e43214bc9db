package com.vallelia.ble.protocol.model;

/**
 * Software version summary reply type of GetDeviceInfoCallBack.
 */
public class DeviceSummarySoftVersionInfo {
}
