package com.vallelia.ble.protocol.model;

/**
 * The band's reply to a running-sport update: its status and its own live step, distance,
 * calorie and heart rate values.
 */
public class AppExchangeDataIngDeviceReplyData {
    public int status;
    public int step;
    public int distance;
    public int calories;
    public int cur_hr_value;
}
