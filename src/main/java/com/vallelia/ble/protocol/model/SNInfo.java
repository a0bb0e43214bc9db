package com.vallelia.ble.protocol.model;

/**
 * Serial number reply type of GetDeviceInfoCallBack.
 */
public class SNInfo {
}
