package com.vallelia.ble.protocol.model;

/**
 * HID pairing reply type of GetDeviceInfoCallBack.
 */
public class HIDInfo {
}
