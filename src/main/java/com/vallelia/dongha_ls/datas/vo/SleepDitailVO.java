/*
 * Holds the figures for a sleep detail view: seven display strings for times, total, deep and
 * light sleep and two percentages, plus the sleep stage items and the heart-rate items. Every
 * value is set from outside; nothing here derives the totals or percentages from the item lists or
 * checks that they agree.
 */
package com.vallelia.dongha_ls.datas.vo;

import com.solmeza.multi.nativedatabase.HealthHeartRateItem;
import com.solmeza.multi.nativedatabase.healthSleepItem;

import java.util.List;

public class SleepDitailVO {
    private String sleepTime;
    private String awakeTime;
    /**
     * totalSleepTime is a string here, unlike the int minute count in the datas SleepDataVO, so
     * moving a value between them needs an explicit conversion.
     */
    private String totalSleepTime;
    private String sleepPercent;
    private String sleepDeep;
    private String sleepShallow;
    private String sleepShallowPercent;

    /**
     * Both lists are kept by reference exactly as passed, and either may be null when unset.
     */
    private List<HealthHeartRateItem> heartRateItems;


    private List<healthSleepItem> items;

    public String getSleepShallowPercent() {
        return sleepShallowPercent;
    }

    public void setSleepShallowPercent(String sleepShallowPercent) {
        this.sleepShallowPercent = sleepShallowPercent;
    }

    public String getSleepTime() {
        return sleepTime;
    }

    public List<HealthHeartRateItem> getHeartRateItems() {
        return heartRateItems;
    }

    public void setHeartRateItems(List<HealthHeartRateItem> heartRateItems) {
        this.heartRateItems = heartRateItems;
    }

    public void setSleepTime(String sleepTime) {
        this.sleepTime = sleepTime;
    }

    public String getAwakeTime() {
        return awakeTime;
    }

    public void setAwakeTime(String awakeTime) {
        this.awakeTime = awakeTime;
    }

    public String getTotalSleepTime() {
        return totalSleepTime;
    }

    public void setTotalSleepTime(String totalSleepTime) {
        this.totalSleepTime = totalSleepTime;
    }

    public String getSleepPercent() {
        return sleepPercent;
    }

    public void setSleepPercent(String sleepPercent) {
        this.sleepPercent = sleepPercent;
    }

    public String getSleepDeep() {
        return sleepDeep;
    }

    public void setSleepDeep(String sleepDeep) {
        this.sleepDeep = sleepDeep;
    }

    public String getSleepShallow() {
        return sleepShallow;
    }

    public void setSleepShallow(String sleepShallow) {
        this.sleepShallow = sleepShallow;
    }

    /**
     * Leaves out sleepShallowPercent and heartRateItems, so log output does not show them even
     * when they are set.
     */
    @Override
    public String toString() {
        return "SleepDitailVO{" +
                "sleepTime='" + sleepTime + '\'' +
                ", awakeTime='" + awakeTime + '\'' +
                ", totalSleepTime='" + totalSleepTime + '\'' +
                ", sleepPercent='" + sleepPercent + '\'' +
                ", sleepDeep='" + sleepDeep + '\'' +
                ", sleepShallow='" + sleepShallow + '\'' +
                ", items=" + items +
                '}';
    }

    public List<healthSleepItem> getItems() {
        return items;
    }

    public void setItems(List<healthSleepItem> items) {
        this.items = items;
    }
}
