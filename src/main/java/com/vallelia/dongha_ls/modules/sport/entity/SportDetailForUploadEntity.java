/*
 * Flat record of one workout's summary values, with one field per value and no logic beyond
 * accessors and toString. Seven fields are int and averageSpeed is a float; every other field is a
 * String. Nothing is validated or converted, so whatever format the caller uses is what is stored
 * and printed.
 */
package com.vallelia.dongha_ls.modules.sport.entity;

public class SportDetailForUploadEntity {

    /**
     * The two mileage values are Strings, while the fastest speed, slowest speed and their
     * fluctuation are ints, so each setter needs the matching type from the caller.
     */
    private String climbingMileage;//  爬坡里程
    private String downhillMileage;//  下坡里程
    private int fastestSpeed;//  	 最快速度
    private int slowestSpeed;//  		最慢速度
    private int speedFluctuation;//  速度浮动


    /**
     * Numeric fields default to 0 and String fields to null until they are set; toString shows
     * these defaults as 0 and 'null'.
     */
    private int averageHeartRate;
    private String averagePace;
    /**
     * This is the only float field, so toString prints it in Float's default form, for example 0
     * as 0.0.
     */
    private float averageSpeed;
    private String calorie;
    private String cardiopulmonaryExercise;
    private String dailyHeartRate;
    private String dangerousHeartRate;
    /**
     * Kept as a String with no format check; whatever text is passed in is stored as given.
     */
    private String dataId;
    private String date;
    private String dayOfWeek;
    /**
     * This class keeps distance as a String, while SportVoiceEvents keeps its distance as an int.
     */
    private String distance;//	距离
    private String endTime;
    private String extremeExercise;
    private String fatExercise;
    /**
     * An int, while paceSpeedFloating is a String, so the two fluctuation-style values are typed
     * differently.
     */
    private int heartRateFluctuations;
    /**
     * A plain int; no unit or range is enforced here.
     */
    private int height;//海拔
    /**
     * A single String, unlike the list-based UpLoadItemsEntity; this class does no conversion
     * between the two.
     */
    private String items;
    private String maxHeartRate;
    private String maxSpeed;
    private String met;
    private String minHeartRate;
    private String minSpeed;
    private String paceSpeedFloating;
    /**
     * Any int is accepted; nothing here checks it against the SportType keys.
     */
    private int sportType;
    private String startTime;
    private String stepFrequency;//  步频
    private String steps;
    private String stride;//	步幅
    private String totalTime;
    private String userId;

    public String getClimbingMileage() {
        return climbingMileage;
    }

    /**
     * Setters only assign. None returns this, so they cannot be chained, and none rejects null.
     */
    public void setClimbingMileage(String climbingMileage) {
        this.climbingMileage = climbingMileage;
    }

    public String getDownhillMileage() {
        return downhillMileage;
    }

    public void setDownhillMileage(String downhillMileage) {
        this.downhillMileage = downhillMileage;
    }

    public int getFastestSpeed() {
        return fastestSpeed;
    }

    public void setFastestSpeed(int fastestSpeed) {
        this.fastestSpeed = fastestSpeed;
    }

    public int getSlowestSpeed() {
        return slowestSpeed;
    }

    public void setSlowestSpeed(int slowestSpeed) {
        this.slowestSpeed = slowestSpeed;
    }

    public int getSpeedFluctuation() {
        return speedFluctuation;
    }

    public void setSpeedFluctuation(int speedFluctuation) {
        this.speedFluctuation = speedFluctuation;
    }

    public int getAverageHeartRate() {
        return averageHeartRate;
    }

    public void setAverageHeartRate(int averageHeartRate) {
        this.averageHeartRate = averageHeartRate;
    }

    public String getAveragePace() {
        return averagePace;
    }

    public void setAveragePace(String averagePace) {
        this.averagePace = averagePace;
    }

    /**
     * Returns the primitive float, so an unset value reads as 0.0, never null.
     */
    public float getAverageSpeed() {
        return averageSpeed;
    }

    public void setAverageSpeed(float averageSpeed) {
        this.averageSpeed = averageSpeed;
    }

    public String getCalorie() {
        return calorie;
    }

    public void setCalorie(String calorie) {
        this.calorie = calorie;
    }

    public String getCardiopulmonaryExercise() {
        return cardiopulmonaryExercise;
    }

    public void setCardiopulmonaryExercise(String cardiopulmonaryExercise) {
        this.cardiopulmonaryExercise = cardiopulmonaryExercise;
    }

    public String getDailyHeartRate() {
        return dailyHeartRate;
    }

    public void setDailyHeartRate(String dailyHeartRate) {
        this.dailyHeartRate = dailyHeartRate;
    }

    public String getDangerousHeartRate() {
        return dangerousHeartRate;
    }

    public void setDangerousHeartRate(String dangerousHeartRate) {
        this.dangerousHeartRate = dangerousHeartRate;
    }

    public String getDataId() {
        return dataId;
    }

    public void setDataId(String dataId) {
        this.dataId = dataId;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getDayOfWeek() {
        return dayOfWeek;
    }

    public void setDayOfWeek(String dayOfWeek) {
        this.dayOfWeek = dayOfWeek;
    }

    /**
     * Returns the raw String, or null if it was never set; callers parse it themselves.
     */
    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getExtremeExercise() {
        return extremeExercise;
    }

    public void setExtremeExercise(String extremeExercise) {
        this.extremeExercise = extremeExercise;
    }

    public String getFatExercise() {
        return fatExercise;
    }

    public void setFatExercise(String fatExercise) {
        this.fatExercise = fatExercise;
    }

    public int getHeartRateFluctuations() {
        return heartRateFluctuations;
    }

    public void setHeartRateFluctuations(int heartRateFluctuations) {
        this.heartRateFluctuations = heartRateFluctuations;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public String getItems() {
        return items;
    }

    public void setItems(String items) {
        this.items = items;
    }

    public String getMaxHeartRate() {
        return maxHeartRate;
    }

    public void setMaxHeartRate(String maxHeartRate) {
        this.maxHeartRate = maxHeartRate;
    }

    public String getMaxSpeed() {
        return maxSpeed;
    }

    public void setMaxSpeed(String maxSpeed) {
        this.maxSpeed = maxSpeed;
    }

    public String getMet() {
        return met;
    }

    public void setMet(String met) {
        this.met = met;
    }

    public String getMinHeartRate() {
        return minHeartRate;
    }

    public void setMinHeartRate(String minHeartRate) {
        this.minHeartRate = minHeartRate;
    }

    public String getMinSpeed() {
        return minSpeed;
    }

    public void setMinSpeed(String minSpeed) {
        this.minSpeed = minSpeed;
    }

    public String getPaceSpeedFloating() {
        return paceSpeedFloating;
    }

    public void setPaceSpeedFloating(String paceSpeedFloating) {
        this.paceSpeedFloating = paceSpeedFloating;
    }

    /**
     * An unset sport type reads as 0, the same as any key that really is 0.
     */
    public int getSportType() {
        return sportType;
    }

    public void setSportType(int sportType) {
        this.sportType = sportType;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getStepFrequency() {
        return stepFrequency;
    }

    public void setStepFrequency(String stepFrequency) {
        this.stepFrequency = stepFrequency;
    }

    public String getSteps() {
        return steps;
    }

    public void setSteps(String steps) {
        this.steps = steps;
    }

    public String getStride() {
        return stride;
    }

    public void setStride(String stride) {
        this.stride = stride;
    }

    /**
     * Returns the stored String unchanged; no parsing happens in this class.
     */
    public String getTotalTime() {
        return totalTime;
    }

    public void setTotalTime(String totalTime) {
        this.totalTime = totalTime;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    @Override
    public String toString() {
        // Fields are listed in a different order from their declarations: the five mileage and
        // speed fields declared first are printed last. String values are wrapped in single quotes
        // and numbers are left bare, so an unset distance prints as distance='null' and an unset
        // height as height=0.
        return "SportDetailForUploadEntity{" +
                "averageHeartRate=" + averageHeartRate +
                ", averagePace='" + averagePace + '\'' +
                ", averageSpeed=" + averageSpeed +
                ", calorie='" + calorie + '\'' +
                ", cardiopulmonaryExercise='" + cardiopulmonaryExercise + '\'' +
                ", dailyHeartRate='" + dailyHeartRate + '\'' +
                ", dangerousHeartRate='" + dangerousHeartRate + '\'' +
                ", dataId='" + dataId + '\'' +
                ", date='" + date + '\'' +
                ", dayOfWeek='" + dayOfWeek + '\'' +
                ", distance='" + distance + '\'' +
                ", endTime='" + endTime + '\'' +
                ", extremeExercise='" + extremeExercise + '\'' +
                ", fatExercise='" + fatExercise + '\'' +
                ", heartRateFluctuations=" + heartRateFluctuations +
                ", height=" + height +
                ", items='" + items + '\'' +
                ", maxHeartRate='" + maxHeartRate + '\'' +
                ", maxSpeed='" + maxSpeed + '\'' +
                ", met='" + met + '\'' +
                ", minHeartRate='" + minHeartRate + '\'' +
                ", minSpeed='" + minSpeed + '\'' +
                ", paceSpeedFloating='" + paceSpeedFloating + '\'' +
                ", sportType=" + sportType +
                ", startTime='" + startTime + '\'' +
                ", stepFrequency='" + stepFrequency + '\'' +
                ", steps='" + steps + '\'' +
                ", stride='" + stride + '\'' +
                ", totalTime='" + totalTime + '\'' +
                ", userId='" + userId + '\'' +
                ", climbingMileage='" + climbingMileage + '\'' +
                ", downhillMileage='" + downhillMileage + '\'' +
                ", fastestSpeed=" + fastestSpeed +
                ", slowestSpeed=" + slowestSpeed +
                ", speedFluctuation=" + speedFluctuation +
                '}';
    }
}
