package com.vallelia.ble.protocol.model;

/**
 * Notice that the user paused the running sport on the band.
 */
public class DeviceNoticeAppExchangeDataPausePara {
}
