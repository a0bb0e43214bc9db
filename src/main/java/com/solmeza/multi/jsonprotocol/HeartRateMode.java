/*
 * Holds one heart-rate measurement setting: a mode code, a time-range flag and a daily window. The
 * defaults are auto mode, flag 1 and 00:00 to 23:59. A static method copies the setting into the
 * library's HeartRateMeasureMode.
 */
package com.solmeza.multi.jsonprotocol;

import com.vallelia.ble.protocol.model.HeartRateMeasureMode;

/**
 * "mode": 心率模式-----0x88：自动模式；0xaa：关闭模式
 */
public class HeartRateMode {
    /**
     * The cast to byte gives -120, and the & 0xFF mask turns it back into the unsigned 136;
     * offMode works the same way and gives 170.
     */
    public static int autoMode = (byte) 0x88 & 0xFF;
    public static int onMode = (byte) 0x00 & 0xFF;
    public static int offMode = (byte) 0xAA & 0xFF;

    public static int AUTO_MODE = autoMode;
    public static int CLOSE_MODE = offMode;

    /**
     * startHour and startMinute default to 0, which together with the end defaults makes the
     * window 00:00 to 23:59.
     */
    public int mode = autoMode;

    public int hasTimeRange = 1;
    public int startHour;
    public int startMinute;

    public int endHour = 23;
    public int endMinute = 59;
    public int showMode = autoMode;

    @Override
    public String toString() {
        return "HeartRateMode [mode=" + mode + ", hasTimeRange=" + hasTimeRange
                + ", startHour=" + startHour + ", startMinute=" + startMinute
                + ", endHour=" + endHour + ", endMinute=" + endMinute
                + ", showMode=" + showMode + "]";
    }

    public static HeartRateMeasureMode toHeartRateMeasureMode(
            HeartRateMode heart_rate_mode) {
        // Copies six fields; showMode is not carried over. A null argument throws a
        // NullPointerException at the first field read.
        HeartRateMeasureMode nativeMode = new HeartRateMeasureMode();
        nativeMode.endHour = heart_rate_mode.endHour;
        nativeMode.endMinute = heart_rate_mode.endMinute;
        nativeMode.hasTimeRange = heart_rate_mode.hasTimeRange;
        nativeMode.mode = heart_rate_mode.mode;
        nativeMode.startHour = heart_rate_mode.startHour;
        nativeMode.startMinute = heart_rate_mode.startMinute;
        return nativeMode;
    }
}
