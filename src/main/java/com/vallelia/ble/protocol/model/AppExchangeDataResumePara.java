package com.vallelia.ble.protocol.model;

/**
 * A sport resume from the app, naming the session by its start time.
 */
public class AppExchangeDataResumePara {
    public int day;
    public int hour;
    public int minute;
    public int second;
}
