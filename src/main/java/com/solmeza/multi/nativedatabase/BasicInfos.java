package com.solmeza.multi.nativedatabase;

/**
 * Basic info of a band. The app reads no column of it, so it holds only its key.
 */
public class BasicInfos {

    private long dId;

    public BasicInfos(long dId) {
        this.dId = dId;
    }

    public long getDId() {
        return dId;
    }

    public void setDId(long dId) {
        this.dId = dId;
    }

}
