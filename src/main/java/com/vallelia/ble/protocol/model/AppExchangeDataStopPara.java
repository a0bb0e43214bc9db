package com.vallelia.ble.protocol.model;

/**
 * A sport stop from the app: the session start time, its totals and whether to save it.
 */
public class AppExchangeDataStopPara {
    public int day;
    public int hour;
    public int minute;
    public int second;
    public int sport_type;
    public int durations;
    public int calories;
    public int distance;
    public int is_save;
}
