package com.vallelia.ble.protocol.model;

/**
 * Notice that the user stopped the running sport on the band.
 */
public class DeviceNoticeAppExchangeDataStopPara {
}
