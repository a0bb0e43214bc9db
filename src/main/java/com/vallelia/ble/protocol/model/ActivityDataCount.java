package com.vallelia.ble.protocol.model;

/**
 * How many sport activities the band holds.
 */
public class ActivityDataCount {
    public int count;
}
