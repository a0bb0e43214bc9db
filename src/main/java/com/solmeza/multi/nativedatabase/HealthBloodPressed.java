package com.solmeza.multi.nativedatabase;

/**
 * One day of blood pressure data. The app reads no column of it, so it holds only its key.
 */
public class HealthBloodPressed {

    private long dId;

    public HealthBloodPressed(long dId) {
        this.dId = dId;
    }

    public long getDId() {
        return dId;
    }

    public void setDId(long dId) {
        this.dId = dId;
    }

}
