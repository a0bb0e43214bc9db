/*
 * Plain holder of one anti-lost record: seven int settings plus the dId key, each with a getter
 * and a setter and no range checks, so any int passes through unchanged. is_disconnect_anti is an
 * int like the rest, not a boolean.
 */
package com.solmeza.multi.nativedatabase;

/**
 * Anti-lost settings of the band: the mode, signal level, delays and repetitions.
 */
public class AntilostInfos {

    private long dId;
    private int mode;
    private int rss;
    private int anti_delay;
    private int battStatus;
    private int is_disconnect_anti;
    private int anti_disconnect_delay;
    private int repetitions;

    /**
     * Leaves every field, dId included, at 0 until the setters fill them.
     */
    public AntilostInfos() {
    }

    /**
     * Arguments are positional and all but dId are int, so two swapped arguments still compile;
     * keep this order in step with the field order.
     */
    public AntilostInfos(long dId, int mode, int rss, int anti_delay, int battStatus, int is_disconnect_anti, int anti_disconnect_delay, int repetitions) {
        this.dId = dId;
        this.mode = mode;
        this.rss = rss;
        this.anti_delay = anti_delay;
        this.battStatus = battStatus;
        this.is_disconnect_anti = is_disconnect_anti;
        this.anti_disconnect_delay = anti_disconnect_delay;
        this.repetitions = repetitions;
    }

    /**
     * Settings with only the mode given; the other values stay 0.
     */
    public AntilostInfos(int mode) {
        // dId also stays 0 here until setDId is called.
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

    public int getRss() {
        return rss;
    }

    public void setRss(int rss) {
        this.rss = rss;
    }

    public int getAnti_delay() {
        return anti_delay;
    }

    public void setAnti_delay(int anti_delay) {
        this.anti_delay = anti_delay;
    }

    public int getBattStatus() {
        return battStatus;
    }

    public void setBattStatus(int battStatus) {
        this.battStatus = battStatus;
    }

    public int getIs_disconnect_anti() {
        return is_disconnect_anti;
    }

    public void setIs_disconnect_anti(int is_disconnect_anti) {
        this.is_disconnect_anti = is_disconnect_anti;
    }

    public int getAnti_disconnect_delay() {
        return anti_disconnect_delay;
    }

    public void setAnti_disconnect_delay(int anti_disconnect_delay) {
        this.anti_disconnect_delay = anti_disconnect_delay;
    }

    public int getRepetitions() {
        return repetitions;
    }

    public void setRepetitions(int repetitions) {
        this.repetitions = repetitions;
    }

}
