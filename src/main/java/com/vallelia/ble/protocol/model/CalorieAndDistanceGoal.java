package com.vallelia.ble.protocol.model;

/**
 * Daily calorie and distance goals sent to the band.
 */
public class CalorieAndDistanceGoal {
    public int calorie;
    public int distance;
}
