package com.vallelia.ble.protocol.model;

/**
 * Live data reply type of GetDeviceInfoCallBack.
 */
public class LiveData {
}
