package com.vallelia.ble.protocol.model;

/**
 * Downloadable language reply type of GetDeviceInfoCallBack.
 */
public class CanDownLangInfo {
}
