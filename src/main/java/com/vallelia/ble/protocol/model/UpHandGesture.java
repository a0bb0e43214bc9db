package com.vallelia.ble.protocol.model;

/**
 * Raise-to-wake settings sent to the band: switch, how long the screen stays on, and the
 * optional time range.
 */
public class UpHandGesture {
    public int onOff;
    public int showSecond;
    public int hasTimeRange;
    public int startHour;
    public int startMinute;
    public int endHour;
    public int endMinute;
}
