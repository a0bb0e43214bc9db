package com.vallelia.ble.protocol.model;

/**
 * The band's reply to a sport resume from the app; err_code 0 means resumed.
 */
public class AppExchangeDataResumeDeviceReplyData {
    public int err_code;
}
