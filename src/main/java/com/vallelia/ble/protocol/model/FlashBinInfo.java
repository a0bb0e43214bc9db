package com.vallelia.ble.protocol.model;

/**
 * Flash image reply type of GetDeviceInfoCallBack.
 */
public class FlashBinInfo {
}
