/*
 * Carries a heart-rate card's summary strings and turns the detail text passed to setLastItems
 * into a 288-slot array, one slot per five minutes of a day, returned by getHeartItems. The text
 * is a JSON list of [minutes, value] pairs whose minutes add up, as whole slots, to a running
 * offset from a start slot taken from startTime or else from the first pair, so setStartTime must
 * run before setLastItems.
 */
package com.vallelia.dongha_ls.datas.vo;

import com.alibaba.fastjson.JSON;
import com.vallelia.library.utils.StringUtils;

import java.util.Arrays;
import java.util.List;

public class HeartDataVO {

    private String minValue;  //工具数据：最小值
    private String maxValue;  //工具数据：最大值
    private String lastDate;              //上一次数据时间（日）
    private String lastItems;             //上一次详细数据
    private String lastValue;             //上一次数值
    private String startTime;             //开始时间
    private String endTime;               //结束时间
    private float[] items;   //数据 288 组

    public String getMinValue() {
        return minValue;
    }

    public void setMinValue(String minValue) {
        this.minValue = minValue;
    }

    public String getMaxValue() {
        return maxValue;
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
     * Blank or null text, or a list that parses to nothing, leaves items null rather than an
     * all-zero array; a JSON error propagates with items already replaced by a fresh zeroed array.
     */
    public void setLastItems(String lastItems) {
        this.lastItems = lastItems;


        if (!StringUtils.isNotBlankOrNull(lastItems)) {
            items = null;
            return;
        }
        items = new float[288];
        List<int[]> list;
        try {
            list = JSON.parseArray(getLastItems(), int[].class);
        }catch (Exception e){
            throw e;
        }

        if (null == list || list.isEmpty()) {
            items = null;
            return;
        }
        setItems(list);
    }

    private void setItems(List<int[]> list) {
        for (int i = 0; i < items.length; i++) {
            items[i] = 0;
        }
        if (startTime == null || startTime.equals("0") || startTime.equals("")) {
            int sm = 0;
            int a = 0;
            for (int i = 0; i < list.size(); i++) {
                int[] arr = list.get(i);
                if (i == 0) {
                    // Without startTime the first pair only fixes the start: [60,0] gives sm 12,
                    // and its value is never plotted.
                    sm = arr[0] / 5;
                } else {
                    // Minutes are divided before summing, so 7 then 8 minutes advance 1+1 slots,
                    // not 3; [5,72] then [10,80] after sm 12 fill slots 13 and 15.
                    a += arr[0] / 5;
                    int j = sm + a;
                    // Offsets past the day's last slot, or negative ones, are dropped instead of
                    // throwing.
                    if(j >= 288 || j <0) continue;
                    items[j] = (arr[1] == 0) ? 0 : (float) arr[1];
                }
            }
        } else {
            // startTime is read as minutes and must be an integer string, else parseInt throws; in
            // this branch every pair, the first included, moves the offset.
            int sm = Integer.parseInt(startTime) / 5;
            int a = 0;
            for (int[] arr : list) {
                a += arr[0] / 5;
                int j = sm + a;
                if(j >= 288 || j <0) continue;
                items[j] = (arr[1] == 0) ? 0 : (float) arr[1];
            }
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

    /**
     * Returns the live array, not a copy, or null when no detail data was parsed.
     */
    public float[] getHeartItems() {
        return items;
    }

    @Override
    public String toString() {
        return "HeartDataVO{" +
                "minValue='" + minValue + '\'' +
                ", maxValue='" + maxValue + '\'' +
                ", lastDate='" + lastDate + '\'' +
                ", lastItems='" + lastItems + '\'' +
                ", lastValue='" + lastValue + '\'' +
                ", startTime='" + startTime + '\'' +
                ", endTime='" + endTime + '\'' +
                ", items=" + Arrays.toString(items) +
                '}';
    }
}
