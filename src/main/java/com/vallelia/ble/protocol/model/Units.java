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
}
