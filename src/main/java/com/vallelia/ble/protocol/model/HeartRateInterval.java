/*
 * Carries the user's maximum heart rate and five zone thresholds as private ints with getters and
 * setters. Nothing here checks ranges, or that the thresholds rise from warm-up to the last zone,
 * so any order the band expects must be kept by the caller.
 */
package com.vallelia.ble.protocol.model;

/**
 * Heart rate zone thresholds sent to the band, with the user's maximum heart rate.
 */
public class HeartRateInterval {
    private int userMaxHR;
    private int warmUpThreshold;
    private int burnFatThreshold;
    private int aerobicThreshold;
    private int anaerobicThreshold;
    /**
     * Spelled limint in the field, the getter and the setter alike. A rename has to change all
     * three and every call site.
     */
    private int limintThreshold;

    public int getUserMaxHR() {
        return userMaxHR;
    }

    public void setUserMaxHR(int userMaxHR) {
        this.userMaxHR = userMaxHR;
    }

    public int getWarmUpThreshold() {
        return warmUpThreshold;
    }

    public void setWarmUpThreshold(int warmUpThreshold) {
        this.warmUpThreshold = warmUpThreshold;
    }

    public int getBurnFatThreshold() {
        return burnFatThreshold;
    }

    public void setBurnFatThreshold(int burnFatThreshold) {
        this.burnFatThreshold = burnFatThreshold;
    }

    public int getAerobicThreshold() {
        return aerobicThreshold;
    }

    public void setAerobicThreshold(int aerobicThreshold) {
        this.aerobicThreshold = aerobicThreshold;
    }

    public int getAnaerobicThreshold() {
        return anaerobicThreshold;
    }

    public void setAnaerobicThreshold(int anaerobicThreshold) {
        this.anaerobicThreshold = anaerobicThreshold;
    }

    public int getLimintThreshold() {
        return limintThreshold;
    }

    public void setLimintThreshold(int limintThreshold) {
        this.limintThreshold = limintThreshold;
    }
}
