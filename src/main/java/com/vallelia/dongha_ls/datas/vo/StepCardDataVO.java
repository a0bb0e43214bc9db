/*
 * Holds the figures of one step card as strings and turns the serialized latest-period items into
 * a 96-slot chart array on demand. lastItems is JSON whose keys are slot indexes and whose values
 * are int arrays; getStepItems parses it with Gson and keeps the first element of each array. The
 * other fields are plain get/set pairs with no checks.
 */
package com.vallelia.dongha_ls.datas.vo;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.vallelia.library.utils.StringUtils;

import java.util.Arrays;
import java.util.Map;

public class StepCardDataVO {
    private String minValue;
    private String maxValue;
    //最近1次
    private String lastDate;
    private String lastItems;
    private String lastValue;
    private String calories;
    private String distances;
    private String totalSeconds;
    private String steps;
    private String startTime;
    private String endTime;
    /**
     * Set directly or rebuilt by getStepItems; it is replaced only when lastItems is non-blank and
     * parses to a non-empty map, otherwise the stored array, possibly null, is returned.
     */
    private float[] stepItems;


    public float[] getStepItems() {
        // A blank or null lastItems skips parsing, so the previous stepItems value comes back
        // unchanged.
        if (StringUtils.isNotBlankOrNull(getLastItems())){
            // Keys are read as Integer, so an object like {"3":[120,5]} gives key 3 mapped to the
            // array [120,5].
            Map<Integer, int[]> maps =  new Gson().fromJson(getLastItems(), new TypeToken<Map<Integer, int[]>>(){}.getType());

            // An empty map leaves stepItems as it was instead of replacing it with 96 zeros.
            if (!maps.isEmpty()){
                // A new array is made on each parse, so slots missing from the current JSON can't
                // keep values from an earlier parse.
                stepItems = new float[96];
                // Only keys 0 to 95 are looked up and others are ignored; for example
                // {"0":[50],"2":[30]} gives [50,0,30,0,...] with 96 entries.
                for (int i = 0; i < stepItems.length; i++) {
                    int[] index = maps.get(i);
                    if(index != null){
                        // Only the first element of each array is kept, widened from int to float.
                        stepItems[i] = index[0];
                    } else {
                        stepItems[i] = 0;
                    }

                }
            }
        }

        return stepItems;
    }

    public void setStepItems(float[] stepItems) {
        this.stepItems = stepItems;
    }

    public String getCalories() {
        return calories;
    }

    public void setCalories(String calories) {
        this.calories = calories;
    }

    public String getDistances() {
        return distances;
    }

    public void setDistances(String distances) {
        this.distances = distances;
    }

    public String getTotalSeconds() {
        return totalSeconds;
    }

    public void setTotalSeconds(String totalSeconds) {
        this.totalSeconds = totalSeconds;
    }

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

    public void setLastItems(String lastItems) {
        this.lastItems = lastItems;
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

    public String getSteps() {
        return steps;
    }

    public void setSteps(String steps) {
        this.steps = steps;
    }

    /**
     * Prints stepItems as stored; it doesn't call getStepItems, so the array appears only after a
     * parse or a set.
     */
    @Override
    public String toString() {
        return "StepCardDataVO{" +
                "minValue='" + minValue + '\'' +
                ", maxValue='" + maxValue + '\'' +
                ", lastDate='" + lastDate + '\'' +
                ", lastItems='" + lastItems + '\'' +
                ", lastValue='" + lastValue + '\'' +
                ", calories='" + calories + '\'' +
                ", distances='" + distances + '\'' +
                ", totalSeconds='" + totalSeconds + '\'' +
                ", steps='" + steps + '\'' +
                ", startTime='" + startTime + '\'' +
                ", endTime='" + endTime + '\'' +
                ", stepItems=" + Arrays.toString(stepItems) +
                '}';
    }
}
