package com.vallelia.ble.protocol.model;

/**
 * Sleep monitoring period and switch sent to the band.
 */
public class SleepMonitoringPara {
    public int onOff;
    public int startHour;
    public int startMinute;
    public int endHour;
}
