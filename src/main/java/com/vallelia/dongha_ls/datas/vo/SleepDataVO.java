/*
 * Holds a sleep summary as two strings plus a list of SleepResult states, for MainDataVO's
 * sleepVO.
 */
package com.vallelia.dongha_ls.datas.vo;

import java.util.List;

public class SleepDataVO {
    private String sleepTime;
    private String sleepDeepTime;
    /**
     * Nothing here limits the list to seven entries, and it is kept by reference exactly as
     * passed, so later edits by the caller show through.
     */
    private List<SleepResult> sleepForWeek;

    public String getSleepTime() {
        return sleepTime;
    }

    public void setSleepTime(String sleepTime) {
        this.sleepTime = sleepTime;
    }

    public String getSleepDeepTime() {
        return sleepDeepTime;
    }

    public void setSleepDeepTime(String sleepDeepTime) {
        this.sleepDeepTime = sleepDeepTime;
    }

    public List<SleepResult> getSleepForWeek() {
        return sleepForWeek;
    }

    public void setSleepForWeek(List<SleepResult> sleepForWeek) {
        this.sleepForWeek = sleepForWeek;
    }

    @Override
    public String toString() {
        return "SleepDataVO{" +
                "sleepTime='" + sleepTime + '\'' +
                ", sleepDeepTime='" + sleepDeepTime + '\'' +
                ", sleepForWeek=" + sleepForWeek +
                '}';
    }
}
