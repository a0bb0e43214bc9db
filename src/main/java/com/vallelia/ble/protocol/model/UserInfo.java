package com.vallelia.ble.protocol.model;

/**
 * The user's body data and birthday sent to the band.
 */
public class UserInfo {
    public int height;
    public int weight;
    public int gender;
    public int year;
    public int month;
    public int day;
}
