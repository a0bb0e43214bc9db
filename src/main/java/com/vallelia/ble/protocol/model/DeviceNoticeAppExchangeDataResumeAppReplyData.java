package com.vallelia.ble.protocol.model;

/**
 * The app's reply to a sport resume started on the band; err_code 0 means accepted.
 */
public class DeviceNoticeAppExchangeDataResumeAppReplyData {
    public int err_code;
}
