package com.vallelia.ble.protocol.model;

/**
 * Downloadable language reply type (version 3) of GetDeviceInfoCallBack.
 */
public class CanDownLangInfoV3 {
}
