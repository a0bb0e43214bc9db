package com.vallelia.dongha_ls.modules.sport.entity;

import java.io.Serializable;

/**
 * One counted track point of a workout: position, current speed, average pace so far and the
 * kilometre flag (1 on the point that starts a new kilometre, else 0).
 */
public class LatlngAndSpeedEntity implements Serializable {
    private double latitude;
    private double longitude;
    // current speed
    private float currentSpeed;
    // average pace so far
    private float avgPaceSpeed;
    // 1 on the point that starts a new kilometre
    private int kmFlag;

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public float getCurrentSpeed() {
        return currentSpeed;
    }

    public void setCurrentSpeed(float currentSpeed) {
        this.currentSpeed = currentSpeed;
    }

    public float getAvgPaceSpeed() {
        return avgPaceSpeed;
    }

    public void setAvgPaceSpeed(float avgPaceSpeed) {
        this.avgPaceSpeed = avgPaceSpeed;
    }

    public int getKmFlag() {
        return kmFlag;
    }

    public void setKmFlag(int kmFlag) {
        this.kmFlag = kmFlag;
    }
}
