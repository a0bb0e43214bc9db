package com.solmeza.multi.nativedatabase;

/**
 * One night of sleep from the band: its id, which the phases of healthSleepItem refer to, and the
 * total minutes slept.
 */
public class healthSleep {

    private long sleepDataId;
    private int totalSleepMinutes;

    public healthSleep() {
    }

    public healthSleep(long sleepDataId, int totalSleepMinutes) {
        this.sleepDataId = sleepDataId;
        this.totalSleepMinutes = totalSleepMinutes;
    }

    public long getSleepDataId() {
        return sleepDataId;
    }

    public void setSleepDataId(long sleepDataId) {
        this.sleepDataId = sleepDataId;
    }

    public int getTotalSleepMinutes() {
        return totalSleepMinutes;
    }

    public void setTotalSleepMinutes(int totalSleepMinutes) {
        this.totalSleepMinutes = totalSleepMinutes;
    }

}
