/*
 * Groups a LongSit model with a weekday flag array and an on/off switch, and prints all three in
 * toString.
 */
package com.garmevio.odmframework.vo;

import com.vallelia.ble.protocol.model.LongSit;

import java.util.Arrays;

public class LongSitVO {
    public boolean[] week;
    public boolean onOff;
    public LongSit longSit;

    @Override
    public String toString() {
        // Arrays.toString prints "null" when week has not been set, so toString is fine to call on
        // a partly filled object.
        return "LongSitVO{" +
                "longSit=" + longSit +
                ", week=" + Arrays.toString(week) +
                ", onOff=" + onOff +
                '}';
    }
}
