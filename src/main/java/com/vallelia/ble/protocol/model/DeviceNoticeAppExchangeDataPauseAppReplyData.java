package com.vallelia.ble.protocol.model;

/**
 * The app's reply to a sport pause started on the band; err_code 0 means accepted.
 */
public class DeviceNoticeAppExchangeDataPauseAppReplyData {
    public int err_code;
}
