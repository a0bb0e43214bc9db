/*
 * Holds one snapshot of workout figures. Distance is an int, while time, paces, speeds and heart
 * rate are Strings. setAll replaces all seven values in one call; each single setter changes one
 * field.
 */
package com.vallelia.dongha_ls.modules.sport.entity;

public class SportVoiceEvents {

    //距离
    private int distance;
    //时间
    private String time;
    //平均配速
    private String avgPace;
    //当前配速
    private String currentPace;
    //平均速度
    private String avgSpeed;
    //当前速度
    private String currenrSpeed;
    //当前心率
    private String currentHr;

    /**
     * Arguments follow the field order. Each value is assigned as given, so a null String argument
     * stores null without any check.
     */
    public void setAll(int distance, String time, String avgPace, String currentPace, String avgSpeed, String currenrSpeed, String currentHr) {
        this.distance = distance;
        this.time = time;
        this.avgPace = avgPace;
        this.currentPace = currentPace;
        this.avgSpeed = avgSpeed;
        this.currenrSpeed = currenrSpeed;
        this.currentHr = currentHr;
    }

    public int getDistance() {
        return distance;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getAvgPace() {
        return avgPace;
    }

    public void setAvgPace(String avgPace) {
        this.avgPace = avgPace;
    }

    public String getCurrentPace() {
        return currentPace;
    }

    public void setCurrentPace(String currentPace) {
        this.currentPace = currentPace;
    }

    public String getAvgSpeed() {
        return avgSpeed;
    }

    public void setAvgSpeed(String avgSpeed) {
        this.avgSpeed = avgSpeed;
    }

    /**
     * The getter and setter keep the currenrSpeed spelling of the field, so bean-style access must
     * use that name.
     */
    public String getCurrenrSpeed() {
        return currenrSpeed;
    }

    public void setCurrenrSpeed(String currenrSpeed) {
        this.currenrSpeed = currenrSpeed;
    }

    public String getCurrentHr() {
        return currentHr;
    }

    public void setCurrentHr(String currentHr) {
        this.currentHr = currentHr;
    }
}
