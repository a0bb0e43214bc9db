package com.vallelia.dongha_ls.datas;

import com.alibaba.fastjson.JSON;
import com.vallelia.library.utils.StringUtils;
import com.solmeza.multi.nativedatabase.healthSleepItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Sleep card data. setLastItems turns the JSON in lastItems into itemList and adds the durations
 * to totalSleepTime.
 */
public class SleepDataVO {

    private String minValue;  //工具数据：最小值
    private String maxValue;  //工具数据：最大值
    private String lastDate;              //上一次数据时间（日）
    private String lastItems;             //上一次详细数据
    private String lastValue;             //上一次数值
    private String startTime;             //开始时间
    private String endTime;               //结束时间

    private List<healthSleepItem> itemList;

    /**
     * Sum of the first number of each pair parsed by setLastItems. Each call adds to the current
     * value instead of replacing it.
     */
    private int totalSleepTime; // 睡眠总时的：默认分钟（原数据）


    public String getMaxValue() {
        return maxValue;
    }

    public String getMinValue() {
        return minValue;
    }

    public void setMinValue(String minValue) {
        this.minValue = minValue;
    }

    public void setMaxValue(String maxValue) {
        this.maxValue = maxValue;
    }

    public String getLastDate() {
        return lastDate;
    }

    public void setLastDate(String lastDate) {
        this.lastDate = lastDate;
    }

    public String getLastItems() {
        return lastItems;
    }

    /**
     * Call setLastValue first. Parsing runs only when lastValue and lastItems are non-blank;
     * otherwise lastItems is stored and itemList and totalSleepTime stay as they were.
     */
    public void setLastItems(String lastItems) {
        this.lastItems = lastItems;

        // Without pairs to parse (the card built from the database), the list and total stay.
        if (!StringUtils.isNotBlankOrNull(lastValue) || !StringUtils.isNotBlankOrNull(lastItems)) return;

        // A fresh list and total replace the old ones, so parsing the same pairs again (the card
        // does on every bind) does not add them twice; an empty parse leaves itemList empty.
        itemList = new ArrayList<>();
        totalSleepTime = 0;
        // Each entry is a pair [minutes, status]: "[[30,2],[45,3]]" gives two items and adds 75.
        List<int[]> list = JSON.parseArray(getLastItems(), int[].class);

        if (null == list || list.isEmpty()) {
            return;
        }
        for (int[] arr : list) {
            totalSleepTime += arr[0];
            healthSleepItem item = new healthSleepItem();
            item.setSleepStatus(arr[1]);
            item.setOffsetMinute(arr[0]);
            itemList.add(item);
        }
    }

    public String getLastValue() {
        return lastValue;
    }

    public void setLastValue(String lastValue) {
        this.lastValue = lastValue;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public List<healthSleepItem> getSleepItems() {
        return itemList;
    }

    /**
     * Replaces the list without recomputing totalSleepTime.
     */
    public void setItemList(List<healthSleepItem> itemList) {
        this.itemList = itemList;
    }

    public int getTotalSleepTime() {
        return totalSleepTime;
    }

    public void setTotalSleepTime(int totalSleepTime) {
        this.totalSleepTime = totalSleepTime;
    }

    @Override
    public String toString() {
        return "SleepDataVO{" +
                "minValue='" + minValue + '\'' +
                ", maxValue='" + maxValue + '\'' +
                ", lastDate='" + lastDate + '\'' +
                ", lastItems='" + lastItems + '\'' +
                ", lastValue='" + lastValue + '\'' +
                ", startTime='" + startTime + '\'' +
                ", endTime='" + endTime + '\'' +
                ", totalSleepTime=" + totalSleepTime +
                ", itemList=" + itemList +
                '}';
    }
}
