package com.vallelia.ble.protocol.model;

/**
 * The band's reply to a sport stop from the app: errCode 0 means stopped, with the minutes
 * spent in the heart rate zones.
 */
public class AppExchangeDataStopDeviceReplyData {
    public int errCode;
    public int burn_fat_mins;
    public int aerobic_mins;
    public int limit_mins;
}
