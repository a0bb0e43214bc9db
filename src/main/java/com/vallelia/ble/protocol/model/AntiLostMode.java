package com.vallelia.ble.protocol.model;

/**
 * Anti-lost reminder mode sent to the band: 1 on, 0 off.
 */
public class AntiLostMode {
    public int mode;
}
