/*
 * Plain holder for sport settings that DeviceConfigConverter reads from and writes to JSON, made
 * of an on/off switch and three int codes, each with a getter and setter.
 */
package com.garmevio.odmframework.model;

public class SportSetting {
    /**
     * Starting values of a new object: on, duration mode 1, pace 0, unit 0.
     */
    private boolean onOff = true;
    private int durationMode = 1;
    private int pace = 0;
    private int unit = 0;

    public boolean getOnOff() {
        return onOff;
    }

    public void setOnOff(boolean onOff) {
        this.onOff = onOff;
    }

    public int getDurationMode() {
        return durationMode;
    }

    public void setDurationMode(int durationMode) {
        this.durationMode = durationMode;
    }

    public int getPace() {
        return pace;
    }

    public void setPace(int pace) {
        this.pace = pace;
    }

    public int getUnit() {
        return unit;
    }

    public void setUnit(int unit) {
        this.unit = unit;
    }
}
