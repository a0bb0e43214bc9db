/*
 * Accumulates live readings from a band during a workout. Step, distance and calorie values are
 * plain overwrites. Each heart-rate reading also feeds a sampled list, and getAvgHrValueCount
 * returns that list's integer mean. The sampling counter and the list are shared state, so
 * readings must arrive through setCurHrValue in order.
 */
package com.vallelia.dongha_ls.modules.sport.entity;

import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class BandDataEntity {
    /**
     * Starts at -1 so that the first reading brings it to 0 and is sampled; it is never reset,
     * even when setAvgHrValues replaces the list.
     */
    private int count = -1;
    //开始时间
    private long startTimeMillis;
    //总步数
    private int step;
    //心率
    private int curHrValue;
    //平均心率
    private int avgHrValue;
    //每5次记录一次心率
    private List<Integer> avgHrValues;
    //距离
    private int distance;
    //卡路里
    private int calories;

    public long getStartTimeMillis() {
        return startTimeMillis;
    }

    public void setStartTimeMillis(long startTimeMillis) {
        this.startTimeMillis = startTimeMillis;
    }

    public int getStep() {
        return step;
    }

    public void setStep(int step) {
        this.step = step;
    }

    public int getCurHrValue() {
        return curHrValue;
    }

    public void setCurHrValue(int curHrValue) {
        this.curHrValue = curHrValue;
        count++;
        if (avgHrValues == null) {
            // Created lazily on the first reading; copy-on-write lets a reader iterate while new
            // samples are appended.
            avgHrValues = new CopyOnWriteArrayList<>();
        }
        // Keeps the 1st, 6th, 11th reading and so on: 12 calls give counts 0 to 11 and store the
        // values seen at counts 0, 5 and 10.
        if(count == 0 ||count%5 == 0){
            avgHrValues.add(curHrValue);
        }
    }

    public int getDistance() {
        return distance;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    public int getCalories() {
        return calories;
    }

    public void setCalories(int calories) {
        this.calories = calories;
    }

    public List<Integer> getAvgHrValues() {
        return avgHrValues;
    }

    public void setAvgHrValues(LinkedList<Integer> avgHrValues) {
        this.avgHrValues = avgHrValues;
    }

    public int getAvgHrValueCount() {
        if (avgHrValues != null && !avgHrValues.isEmpty()) {
            long sumValue = 0;
            for (Integer avgHrValue : avgHrValues) {
                sumValue += avgHrValue;
            }
            // Truncating integer mean, cached into avgHrValue: samples 70 and 81 give 151 / 2 =
            // 75. With no samples, the value from setAvgHrValue (or 0) is returned.
            avgHrValue =  (int) (sumValue / (avgHrValues.size()));
        }
        return avgHrValue;
    }

    public void setAvgHrValue(int avgHrValue) {
        this.avgHrValue = avgHrValue;
    }
}
