/*
 * Holds one user's goals, with a getter and a setter for every field, so the same object can be
 * filled from a server reply or built up before sending.
 */
package com.garmevio.odmframework.device.bean;

/**
 * A user's goals as sent to and read from the server (goalSetting/add, goalSetting/getLastGoal).
 */
public class GoalBean {

    /**
     * userId ties the goals to an account; it starts null, and nothing in this class checks it
     * before the object is used.
     */
    private String userId;
    private int stepNumber;
    private int calories;
    private int distances;
    /**
     * Minutes of sleep.
     */
    private int sleepTime;
    /**
     * Weight is the only float goal; the int goals default to 0 when they are never set.
     */
    private float weight;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public int getStepNumber() {
        return stepNumber;
    }

    public void setStepNumber(int stepNumber) {
        this.stepNumber = stepNumber;
    }

    public int getCalories() {
        return calories;
    }

    public void setCalories(int calories) {
        this.calories = calories;
    }

    public int getDistances() {
        return distances;
    }

    public void setDistances(int distances) {
        this.distances = distances;
    }

    public int getSleepTime() {
        return sleepTime;
    }

    public void setSleepTime(int sleepTime) {
        this.sleepTime = sleepTime;
    }

    public float getWeight() {
        return weight;
    }

    public void setWeight(float weight) {
        this.weight = weight;
    }
}
