/*
 * Holds the figures for a heart-rate detail view: four summary rates as strings, five zone
 * durations in minutes as ints, and a list of item records with the time they start from. Every
 * field is set from outside and nothing here computes or cross-checks them, so the zone minutes
 * need not sum to the span covered by itemList.
 */
package com.vallelia.dongha_ls.datas.vo;

import com.solmeza.multi.nativedatabase.HealthHeartRateItem;

import java.util.List;

public class HeartRateDetailVO {

    /**
     * The rates stay as display strings, so null means unset, while the int fields below default
     * to 0, which cannot be told from a real zero.
     */
    private String restHeartRate;  // 静息心率
    private String avgHeartRate;   //平均心率
    private String maxHeartRate;  //最大心率
    private String minHeartRate; //最小心率

    /**
     * The five zone counts hold whole minutes only, so a caller holding seconds or fractions has
     * to round before setting them.
     */
    private int burnFatMinutes;  //燃烧脂肪时间
    private int warmUpMinutes;   //热身时间
    private int aerobicMinutes;   //有氧时间
    private int anaerobicMinutes; //无氧时间
    private int limitMinutes;  // 超出极限

    /**
     * itemsStartTime is a plain string kept beside itemList, and nothing here checks it against
     * the items.
     */
    private String itemsStartTime;  // 数据起始时间
    private List<HealthHeartRateItem> itemList;

    public int getBurnFatMinutes() {
        return burnFatMinutes;
    }

    public void setBurnFatMinutes(int burnFatMinutes) {
        this.burnFatMinutes = burnFatMinutes;
    }

    public int getWarmUpMinutes() {
        return warmUpMinutes;
    }

    public void setWarmUpMinutes(int warmUpMinutes) {
        this.warmUpMinutes = warmUpMinutes;
    }

    public int getAerobicMinutes() {
        return aerobicMinutes;
    }

    public void setAerobicMinutes(int aerobicMinutes) {
        this.aerobicMinutes = aerobicMinutes;
    }

    public int getAnaerobicMinutes() {
        return anaerobicMinutes;
    }

    public void setAnaerobicMinutes(int anaerobicMinutes) {
        this.anaerobicMinutes = anaerobicMinutes;
    }

    public int getLimitMinutes() {
        return limitMinutes;
    }

    public void setLimitMinutes(int limitMinutes) {
        this.limitMinutes = limitMinutes;
    }

    public List<HealthHeartRateItem> getItemList() {
        return itemList;
    }

    public void setItemList(List<HealthHeartRateItem> itemList) {
        this.itemList = itemList;
    }

    public String getItemsStartTime() {
        return itemsStartTime;
    }

    public void setItemsStartTime(String itemsStartTime) {
        this.itemsStartTime = itemsStartTime;
    }

    public String getRestHeartRate() {
        return restHeartRate;
    }

    public void setRestHeartRate(String restHeartRate) {
        this.restHeartRate = restHeartRate;
    }

    public String getAvgHeartRate() {
        return avgHeartRate;
    }

    public void setAvgHeartRate(String avgHeartRate) {
        this.avgHeartRate = avgHeartRate;
    }

    public String getMaxHeartRate() {
        return maxHeartRate;
    }

    public void setMaxHeartRate(String maxHeartRate) {
        this.maxHeartRate = maxHeartRate;
    }

    public String getMinHeartRate() {
        return minHeartRate;
    }

    public void setMinHeartRate(String minHeartRate) {
        this.minHeartRate = minHeartRate;
    }


    /**
     * Prints every field, itemList through its own toString, so a long list gives a long log line.
     */
    @Override
    public String toString() {
        return "HeartRateDetailVO{" +
                "restHeartRate='" + restHeartRate + '\'' +
                ", avgHeartRate='" + avgHeartRate + '\'' +
                ", maxHeartRate='" + maxHeartRate + '\'' +
                ", minHeartRate='" + minHeartRate + '\'' +
                ", burnFatMinutes=" + burnFatMinutes +
                ", warmUpMinutes=" + warmUpMinutes +
                ", aerobicMinutes=" + aerobicMinutes +
                ", anaerobicMinutes=" + anaerobicMinutes +
                ", limitMinutes=" + limitMinutes +
                ", itemsStartTime='" + itemsStartTime + '\'' +
                ", itemList=" + itemList +
                '}';
    }
}
