package com.vallelia.ble.protocol.model;

/**
 * Units and display preferences sent to the band. A language or timeMode of 0 means
 * "follow the phone"; the app resolves it before sending.
 */
public class Units {
    public int dist;
    public int weight;
    public int temp;
    public int stride;
    public int strideRun;
    public int strideGPSCal;
    public int language;
    public int timeMode;
    public int weekStartDate;

    /** Every field, so two Units with equal settings give equal text (the unit screen compares them so). */
    @Override
    public String toString() {
        return "Units{dist=" + dist + ", weight=" + weight + ", temp=" + temp + ", stride=" + stride
                + ", strideRun=" + strideRun + ", strideGPSCal=" + strideGPSCal + ", language=" + language
                + ", timeMode=" + timeMode + ", weekStartDate=" + weekStartDate + "}";
    }
}
