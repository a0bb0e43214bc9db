package com.vallelia.ble.protocol.model;

/**
 * The app's reply to a sport stop started on the band; err_code 0 means accepted.
 */
public class DeviceNoticeAppExchangeDataStopAppReplyData {
    public int err_code;
}
