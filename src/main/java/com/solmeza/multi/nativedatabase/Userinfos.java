/*
 * Collects a user's id, name, height, weight, gender, a date as year, month and day, and two more
 * ints named sportData and sleepData, all set together by the constructor. Every field except
 * userName is a primitive int, so only userName can be null. No setter checks its input, so a
 * month of 13 or a negative weight is stored as given.
 */
package com.solmeza.multi.nativedatabase;

/**
 * The user data sent to the band.
 */
public class Userinfos {

    private int userId;
    private String userName;
    /**
     * The units for height and weight are not fixed here; the values pass through as plain ints.
     */
    private int height;
    private int weight;
    /**
     * An int code whose values this class neither defines nor checks.
     */
    private int gender;
    private int year;
    private int month;
    private int day;
    private int sportData;
    private int sleepData;

    public Userinfos(int userId, String userName, int height, int weight, int gender, int year, int month, int day, int sportData, int sleepData) {
        this.userId = userId;
        this.userName = userName;
        this.height = height;
        this.weight = weight;
        this.gender = gender;
        this.year = year;
        this.month = month;
        this.day = day;
        this.sportData = sportData;
        this.sleepData = sleepData;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getWeight() {
        return weight;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public int getSportData() {
        return sportData;
    }

    public void setSportData(int sportData) {
        this.sportData = sportData;
    }

    public int getSleepData() {
        return sleepData;
    }

    public void setSleepData(int sleepData) {
        this.sleepData = sleepData;
    }

}
