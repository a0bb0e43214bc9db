package com.vallelia.ble.protocol.model;

/**
 * Do-not-disturb period sent to the band; onOFf is 0xAA for on and 0x55 for off.
 */
public class NotDisturbPara {
    public int onOFf;
    public int startHour;
    public int startMinute;
    public int endHour;
    public int endMinute;
}
