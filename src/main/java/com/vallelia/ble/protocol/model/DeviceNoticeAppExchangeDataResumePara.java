package com.vallelia.ble.protocol.model;

/**
 * Notice that the user resumed the paused sport on the band.
 */
public class DeviceNoticeAppExchangeDataResumePara {
}
