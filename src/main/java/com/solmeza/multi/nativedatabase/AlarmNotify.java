package com.solmeza.multi.nativedatabase;

/**
 * An alarm of the band. The app reads no column of it, so it holds only its key.
 */
public class AlarmNotify {

    private long dId;

    public AlarmNotify(long dId) {
        this.dId = dId;
    }

    public long getDId() {
        return dId;
    }

    public void setDId(long dId) {
        this.dId = dId;
    }

}
