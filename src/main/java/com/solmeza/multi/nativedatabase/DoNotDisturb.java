/*
 * Holds a do not disturb period whose fields other than dId are public and also have getters and
 * setters, so either form reads and writes the same values. Only the static toNotDisturbPara turns
 * the boolean switch into the band's int form.
 */
package com.solmeza.multi.nativedatabase;

import com.vallelia.ble.protocol.model.NotDisturbPara;

/**
 * Do not disturb period of the band: on/off and the start and end time. Kept as JSON in the device
 * config; toNotDisturbPara turns it into the band protocol form.
 */
public class DoNotDisturb {

    private long dId;
    public boolean onOFf;
    public int startHour;
    public int startMinute;
    public int endHour;
    public int endMinute;

    /**
     * Leaves onOFf false, and dId and every time at 0.
     */
    public DoNotDisturb() {
    }

    public DoNotDisturb(long dId, boolean onOFf, int startHour, int startMinute, int endHour, int endMinute) {
        this.dId = dId;
        this.onOFf = onOFf;
        this.startHour = startHour;
        this.startMinute = startMinute;
        this.endHour = endHour;
        this.endMinute = endMinute;
    }

    /**
     * The band's form of the period; on is sent as 0xAA and off as 0x55.
     */
    public static NotDisturbPara toNotDisturbPara(DoNotDisturb doNotDisturb) {
        NotDisturbPara para = new NotDisturbPara();
        // There is no null check, so a null argument throws NullPointerException here. Example:
        // onOFf true and 22:30 to 07:00 give para.onOFf 0xAA (170), startHour 22, startMinute 30,
        // endHour 7 and endMinute 0. An end before the start and out-of-range times pass through
        // unchecked, and dId is not copied.
        para.onOFf = doNotDisturb.onOFf ? 0xAA : 0x55;
        para.startHour = doNotDisturb.startHour;
        para.startMinute = doNotDisturb.startMinute;
        para.endHour = doNotDisturb.endHour;
        para.endMinute = doNotDisturb.endMinute;
        return para;
    }

    @Override
    public String toString() {
        // Unlike the band form, this includes dId, so log output tells records apart.
        return "DoNotDisturb{" +
                "dId=" + dId +
                ", onOFf=" + onOFf +
                ", startHour=" + startHour +
                ", startMinute=" + startMinute +
                ", endHour=" + endHour +
                ", endMinute=" + endMinute +
                '}';
    }

    public long getDId() {
        return dId;
    }

    public void setDId(long dId) {
        this.dId = dId;
    }

    public boolean getOnOFf() {
        return onOFf;
    }

    public void setOnOFf(boolean onOFf) {
        this.onOFf = onOFf;
    }

    public int getStartHour() {
        return startHour;
    }

    public void setStartHour(int startHour) {
        this.startHour = startHour;
    }

    public int getStartMinute() {
        return startMinute;
    }

    public void setStartMinute(int startMinute) {
        this.startMinute = startMinute;
    }

    public int getEndHour() {
        return endHour;
    }

    public void setEndHour(int endHour) {
        this.endHour = endHour;
    }

    public int getEndMinute() {
        return endMinute;
    }

    public void setEndMinute(int endMinute) {
        this.endMinute = endMinute;
    }

}
