package com.vallelia.ble.protocol.model;

/**
 * The band's reply to a sport pause from the app; err_code 0 means paused.
 */
public class AppExchangeDataPauseDeviceReplyData {
    public int err_code;
}
