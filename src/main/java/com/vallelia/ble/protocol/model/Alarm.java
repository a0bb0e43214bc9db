/*
 * Holds one alarm as private fields with accessors and is Serializable, so it can travel through
 * Java serialization. No serialVersionUID is declared, so the runtime derives one from the class
 * shape, and changing the fields can stop older serialized alarms from loading. toString prints
 * every field, with the repeat days expanded.
 */
package com.vallelia.ble.protocol.model;

import java.io.Serializable;
import java.util.Arrays;

/**
 * One band alarm: id, time, type, switch and the weekdays it repeats on.
 */
public class Alarm implements Serializable {
    private int alarmId;
    private int alarmHour;
    private int alarmMinute;
    private int alarmType;
    private boolean on_off;
    /**
     * The array is stored and returned as the same reference, with no copy and no length check.
     * Changing the caller's array afterwards changes this alarm. A null array prints as "null" in
     * toString.
     */
    private boolean[] weekRepeat;

    public int getAlarmId() {
        return alarmId;
    }

    public void setAlarmId(int alarmId) {
        this.alarmId = alarmId;
    }

    public int getAlarmHour() {
        return alarmHour;
    }

    public void setAlarmHour(int alarmHour) {
        this.alarmHour = alarmHour;
    }

    public int getAlarmMinute() {
        return alarmMinute;
    }

    public void setAlarmMinute(int alarmMinute) {
        this.alarmMinute = alarmMinute;
    }

    public int getAlarmType() {
        return alarmType;
    }

    public void setAlarmType(int alarmType) {
        this.alarmType = alarmType;
    }

    public boolean getOn_off() {
        return on_off;
    }

    public void setOn_off(boolean on_off) {
        this.on_off = on_off;
    }

    public boolean[] getWeekRepeat() {
        return weekRepeat;
    }

    public void setWeekRepeat(boolean[] weekRepeat) {
        this.weekRepeat = weekRepeat;
    }

    @Override
    public String toString() {
        return "Alarm{alarmId=" + alarmId + ", alarmHour=" + alarmHour + ", alarmMinute=" + alarmMinute
                + ", alarmType=" + alarmType + ", on_off=" + on_off + ", weekRepeat=" + Arrays.toString(weekRepeat) + '}';
    }
}
