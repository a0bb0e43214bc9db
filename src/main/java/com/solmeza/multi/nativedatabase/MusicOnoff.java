/*
 * Keeps one on/off flag under the key dId; as a primitive boolean it is always true or false,
 * never null.
 */
package com.solmeza.multi.nativedatabase;

/**
 * Music control switch of the band.
 */
public class MusicOnoff {

    private long dId;
    private boolean onOff;

    public MusicOnoff(long dId, boolean onOff) {
        this.dId = dId;
        this.onOff = onOff;
    }

    public long getDId() {
        return dId;
    }

    public void setDId(long dId) {
        this.dId = dId;
    }

    public boolean getOnOff() {
        return onOff;
    }

    public void setOnOff(boolean onOff) {
        this.onOff = onOff;
    }

}
