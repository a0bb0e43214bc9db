package com.vallelia.ble.protocol.model;

/**
 * A sport pause from the app, naming the session by its start time.
 */
public class AppExchangeDataPausePara {
    public int day;
    public int hour;
    public int minute;
    public int second;
}
