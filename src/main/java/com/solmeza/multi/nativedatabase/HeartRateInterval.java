/*
 * Holds four int settings keyed by dId, three thresholds and a maxValue; the constructor sets them
 * all together and each setter changes one alone.
 */
package com.solmeza.multi.nativedatabase;

/**
 * Heart-rate zone thresholds of the band.
 */
public class HeartRateInterval {

    private long dId;
    /**
     * No order among the thresholds, or against maxValue, is enforced; each setter accepts any
     * int, including one above maxValue.
     */
    private int burnFatThreshold;
    private int aerobicThreshold;
    /**
     * The field and its accessors are spelled limintThreshold, unlike limit_threshold in
     * HealthHeartRate, so code copying values between the two must map them by hand.
     */
    private int limintThreshold;
    private int maxValue;

    public HeartRateInterval(long dId, int burnFatThreshold, int aerobicThreshold, int limintThreshold, int maxValue) {
        this.dId = dId;
        this.burnFatThreshold = burnFatThreshold;
        this.aerobicThreshold = aerobicThreshold;
        this.limintThreshold = limintThreshold;
        this.maxValue = maxValue;
    }

    public long getDId() {
        return dId;
    }

    public void setDId(long dId) {
        this.dId = dId;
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

    public int getLimintThreshold() {
        return limintThreshold;
    }

    public void setLimintThreshold(int limintThreshold) {
        this.limintThreshold = limintThreshold;
    }

    public int getMaxValue() {
        return maxValue;
    }

    public void setMaxValue(int maxValue) {
        this.maxValue = maxValue;
    }

}
