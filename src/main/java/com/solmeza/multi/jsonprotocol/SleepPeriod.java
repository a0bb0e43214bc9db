package com.solmeza.multi.jsonprotocol;

/**
 * Sleep monitoring of the band: the switch (170 on, 85 off) and the period of the night it
 * watches sleep in. Kept as JSON in the device config.
 */
public class SleepPeriod {

    public int onOff;
    public int startHour;
    public int startMinute;
    public int endHour;
    public int endMinute;
}
