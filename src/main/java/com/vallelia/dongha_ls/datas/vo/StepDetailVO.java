/*
 * Holds one day's step detail: date, step count, distance, calories, a list of per-slot step
 * values, a list of ExerciseAmountDataVO entries and two met fields kept as strings. Every member
 * is a plain get/set pair; nothing is derived or checked, so the list fields stay null until set.
 */
package com.vallelia.dongha_ls.datas.vo;

import java.util.List;

public class StepDetailVO {
    private String stepDate;
    private String steps;
    /**
     * Unlike the other figures, distance is an int, so it reads 0 rather than null when never set.
     */
    private int distance;
    private String calories;
    private List<Float> stepDetail;
    private List<ExerciseAmountDataVO> exerciseAmountDataList;
    private String metStep;
    private String metTimeDay;

    public String getStepDate() {
        return stepDate;
    }

    public void setStepDate(String stepDate) {
        this.stepDate = stepDate;
    }

    public String getSteps() {
        return steps;
    }

    public void setSteps(String steps) {
        this.steps = steps;
    }

    public int getDistance() {
        return distance;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    public String getCalories() {
        return calories;
    }

    public void setCalories(String calories) {
        this.calories = calories;
    }

    public List<Float> getStepDetail() {
        return stepDetail;
    }

    public void setStepDetail(List<Float> stepDetail) {
        this.stepDetail = stepDetail;
    }

    public List<ExerciseAmountDataVO> getExerciseAmountDataList() {
        return exerciseAmountDataList;
    }

    public void setExerciseAmountDataList(List<ExerciseAmountDataVO> exerciseAmountDataList) {
        this.exerciseAmountDataList = exerciseAmountDataList;
    }

    public void setMetStep(String metStep) {
        this.metStep = metStep;
    }

    public String getMetStep() {
        return metStep;
    }

    public String getMetTimeDay() {
        return metTimeDay;
    }

    public void setMetTimeDay(String metTimeDay) {
        this.metTimeDay = metTimeDay;
    }

    @Override
    public String toString() {
        // In this text the metStep field appears under the label metTime, and the exercise list is
        // printed through each entry's own toString.
        return "StepDetailVO{" +
                "stepDate='" + stepDate + '\'' +
                ", steps='" + steps + '\'' +
                ", distance='" + distance + '\'' +
                ", calories='" + calories + '\'' +
                ", metTime='" + metStep + '\'' +
                ", stepDetail=" + stepDetail +
                ", metTimeDay=" + metTimeDay +
                ", exerciseAmountDataList=" + exerciseAmountDataList +
                '}';
    }
}
