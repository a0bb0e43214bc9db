package com.vallelia.ble.protocol.model;

/**
 * Watch face selection sent to the band.
 */
public class DialPlate {
    public int dial_id;
}
