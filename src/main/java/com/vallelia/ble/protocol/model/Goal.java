package com.vallelia.ble.protocol.model;

/**
 * Daily step goal sent to the band.
 */
public class Goal {
    public int sport_step;
}
