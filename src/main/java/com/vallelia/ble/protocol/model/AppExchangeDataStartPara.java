package com.vallelia.ble.protocol.model;

/**
 * A sport start from the app: start time, sport type, target and whether to force the start.
 */
public class AppExchangeDataStartPara {
    public int day;
    public int hour;
    public int minute;
    public int second;
    public int sportType;
    public int target_type;
    public int target_value;
    public int force_start;
}
