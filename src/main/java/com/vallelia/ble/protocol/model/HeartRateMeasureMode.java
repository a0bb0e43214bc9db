package com.vallelia.ble.protocol.model;

/**
 * Heart rate measuring mode (0x88 automatic, 0xAA off) and the time range it applies to.
 */
public class HeartRateMeasureMode {
    public int mode;
    public int hasTimeRange;
    public int startHour;
    public int startMinute;
    public int endHour;
    public int endMinute;
}
