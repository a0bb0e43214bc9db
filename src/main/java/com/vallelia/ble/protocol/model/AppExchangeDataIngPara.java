package com.vallelia.ble.protocol.model;

/**
 * A running-sport update from the app: the session start time, status and app-side totals.
 */
public class AppExchangeDataIngPara {
    public int day;
    public int hour;
    public int minute;
    public int second;
    public int status;
    public int duration;
    public int calories;
    public int distance;
}
