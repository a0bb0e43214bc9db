/*
 * Holds one display mode value under its dId key; the only constructor sets both, neither is
 * checked, and the setters change them in place.
 */
package com.solmeza.multi.nativedatabase;

/**
 * Screen display mode of the band.
 */
public class DisplayMode {

    private long dId;
    private int mode;

    public DisplayMode(long dId, int mode) {
        this.dId = dId;
        this.mode = mode;
    }

    public long getDId() {
        return dId;
    }

    public void setDId(long dId) {
        this.dId = dId;
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

}
