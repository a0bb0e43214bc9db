package com.vallelia.ble.protocol.model;

/**
 * Band clock reply type of GetDeviceInfoCallBack.
 */
public class SystemTime {
}
