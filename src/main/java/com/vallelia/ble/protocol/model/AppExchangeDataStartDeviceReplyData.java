package com.vallelia.ble.protocol.model;

/**
 * The band's reply to a sport start from the app; ret_code 0 means started.
 */
public class AppExchangeDataStartDeviceReplyData {
    public int ret_code;
}
