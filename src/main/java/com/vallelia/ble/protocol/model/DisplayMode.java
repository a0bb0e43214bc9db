package com.vallelia.ble.protocol.model;

/**
 * Screen display mode sent to the band.
 */
public class DisplayMode {
    public int mode;
}
