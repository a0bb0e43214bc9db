package com.vallelia.ble.protocol.model;

/**
 * Notice center switch reply type of GetDeviceInfoCallBack.
 */
public class NoticeSwitchInfo {
}
