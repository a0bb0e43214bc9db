/*
 * Holds the detail values of one sport history record as a Serializable bean with a getter and a
 * setter for each field. Most metrics are kept as strings, many starting at "0". Flags, types,
 * altitude and several speed and mileage values are ints, and maxSpeed, minSpeed and speedFloat
 * are floats. getMaxHeartRate, getMet and getHeartRateAvg turn a null field into "0" and store it
 * back, while getSpeedAvg, getRunningPaceAvg and getDistance only return a fallback and leave the
 * field null. toString reads the fields directly, so it shows null wherever no storing getter has
 * run.
 */
package com.garmevio.odmframework.domain;

import java.io.Serializable;

/**
 * 运动历史详情数据结构。
 *
 */
public class SportHistoryDetailDomain implements Serializable {
    private String userId;//用户id
    private String dataId;//数据的id
    /**
     * calendarType and isLocus are plain ints with no range checks, and a new instance starts both
     * at 0.
     */
    private int calendarType;//运动类型
    private int isLocus;//是否有轨迹
    private String deviceId;//设备的id
    private String date;//日期
    private String dayOfWeek;//星期
    /**
     * Metric strings that start at "0" keep that value only until a setter or the full constructor
     * assigns something else, including null.
     */
    private String distance = "0";//距离
    private String runningPaceAvg = "0";//平均跑步配速
    private String speedAvg = "0";//平均时速
    private String totalSportTime = "0";//运动总时长
    private String heartRateAvg = "0";//平均心率
    private String currentHeartRate = "0";//当前心率
    private String steps = "0";//步数
    private String stepRate = "0";//步频
    private String stepRange = "0";//步幅
    private String startTime;//开始时间
    private String endTime;//结束时间
    /**
     * Separate from totalSportTime; nothing in this class derives one from the other.
     */
    private String totalTime = "0";
    private String met = "0";//运动的met;
    private String maxHeartRate = "0";//最高心率
    private String minHeartRate = "0";//最低心率
    /**
     * Unlike the neighbouring heart-rate strings, the pace extremes and runPaceFloat start as
     * null, and their getters return null until set.
     */
    private String fastestRunPace;//最快配速
    private String slowlyRunPace;//最慢配速
    private String heartFloat = "0";//心率波动
    private String runPaceFloat;//配速波动
    private String heartExerTime = "0";//心肺耐力
    private String fatExerTime = "0";//脂肪燃耗
    private String limitExerTime = "0";//极限
    private String dateHeartRate = "0";//有氧区
    private String dangerHeartRate = "0";//无氧区
    private String calorie = "0";//运动的消耗的卡路里
    /**
     * isOver and isUpload are ints that default to 0 in a new instance, and the class gives no
     * meaning to particular values.
     */
    private int isOver;//数据是否完整
    private int isUpload;//数据是否上传
    /**
     * latlngs, heartRates and paces each hold one string that this class stores and returns
     * without parsing.
     */
    private String latlngs;
    private String heartRates;
    private String paces;
    /**
     * altitude and the mileage and speed ints below default to 0, and the three float fields after
     * them default to 0.0.
     */
    private int altitude;
    private int climbingMileage;//上坡里程
    private int downhillMileage;//下坡里程
    private int fastestSpeed;//最快速度
    private int slowestSpeed;//最慢速度
    private int speedFluctuation;//速度波动
    private float maxSpeed;//陆地最快定速
    private float minSpeed;//陆地最慢定速
    private float speedFloat;//陆地速度波动

    /**
     * Leaves every field at its initializer: "0" for the defaulted strings, null for the other
     * strings, 0 for ints and 0.0 for floats, ready to be filled through setters.
     */
    public SportHistoryDetailDomain() {

    }

    /**
     * Copies all 46 arguments straight into the fields in declaration order with no checks. A null
     * passed for a defaulted string such as distance replaces its "0", and the fallback getters
     * hide that null only for the six fields they cover.
     */
    public SportHistoryDetailDomain(String userId, String dataId, int calendarType, int isLocus, String deviceId, String date, String dayOfWeek, String distance, String runningPaceAvg, String speedAvg, String totalSportTime,
                                    String heartRateAvg, String currentHeartRate, String steps, String stepRate, String stepRange, String startTime, String endTime, String totalTime,
                                    String met, String maxHeartRate, String minHeartRate, String fastestRunPace, String slowlyRunPace, String heartFloat, String runPaceFloat,
                                    String heartExerTime, String fatExerTime, String limitExerTime, String dateHeartRate, String dangerHeartRate,
                                    String calorie, int isOver, int isUpload, String latlngs, String heartRates, String paces, int altitude, int climbingMileage,
                                    int downhillMileage, int fastestSpeed, int slowestSpeed, int speedFluctuation, float maxSpeed, float minSpeed, float speedFloat) {
        this.userId = userId;
        this.dataId = dataId;
        this.calendarType = calendarType;
        this.isLocus = isLocus;
        this.deviceId = deviceId;
        this.date = date;
        this.dayOfWeek = dayOfWeek;
        this.distance = distance;
        this.runningPaceAvg = runningPaceAvg;
        this.speedAvg = speedAvg;
        this.totalSportTime = totalSportTime;
        this.heartRateAvg = heartRateAvg;
        this.currentHeartRate = currentHeartRate;
        this.steps = steps;
        this.stepRate = stepRate;
        this.stepRange = stepRange;
        this.startTime = startTime;
        this.endTime = endTime;
        this.totalTime = totalTime;
        this.met = met;
        this.maxHeartRate = maxHeartRate;
        this.minHeartRate = minHeartRate;
        this.fastestRunPace = fastestRunPace;
        this.slowlyRunPace = slowlyRunPace;
        this.heartFloat = heartFloat;
        this.runPaceFloat = runPaceFloat;
        this.heartExerTime = heartExerTime;
        this.fatExerTime = fatExerTime;
        this.limitExerTime = limitExerTime;
        this.dateHeartRate = dateHeartRate;
        this.dangerHeartRate = dangerHeartRate;
        this.calorie = calorie;
        this.isOver = isOver;
        this.isUpload = isUpload;
        this.latlngs = latlngs;
        this.heartRates = heartRates;
        this.paces = paces;
        this.altitude = altitude;
        this.climbingMileage = climbingMileage;
        this.downhillMileage = downhillMileage;
        this.fastestSpeed = fastestSpeed;
        this.slowestSpeed = slowestSpeed;
        this.speedFluctuation = speedFluctuation;
        this.maxSpeed = maxSpeed;
        this.minSpeed = minSpeed;
        this.speedFloat = speedFloat;
    }

    public String getCurrentHeartRate() {
        return currentHeartRate;
    }

    public void setCurrentHeartRate(String currentHeartRate) {
        this.currentHeartRate = currentHeartRate;
    }

    /**
     * maxSpeed, minSpeed and speedFloat are floats kept apart from the int fastestSpeed,
     * slowestSpeed and speedFluctuation, and no method here converts between them.
     */
    public float getMaxSpeed() {
        return maxSpeed;
    }

    public void setMaxSpeed(float maxSpeed) {
        this.maxSpeed = maxSpeed;
    }

    public float getMinSpeed() {
        return minSpeed;
    }

    public void setMinSpeed(float minSpeed) {
        this.minSpeed = minSpeed;
    }

    public float getSpeedFloat() {
        return speedFloat;
    }

    public void setSpeedFloat(float speedFloat) {
        this.speedFloat = speedFloat;
    }

    public int getSpeedFluctuation() {
        return speedFluctuation;
    }

    public void setSpeedFluctuation(int speedFluctuation) {
        this.speedFluctuation = speedFluctuation;
    }

    public int getSlowestSpeed() {
        return slowestSpeed;
    }

    public void setSlowestSpeed(int slowestSpeed) {
        this.slowestSpeed = slowestSpeed;
    }

    public int getFastestSpeed() {
        return fastestSpeed;
    }

    public void setFastestSpeed(int fastestSpeed) {
        this.fastestSpeed = fastestSpeed;
    }

    public int getDownhillMileage() {
        return downhillMileage;
    }

    public void setDownhillMileage(int downhillMileage) {
        this.downhillMileage = downhillMileage;
    }

    public int getClimbingMileage() {
        return climbingMileage;
    }

    public void setClimbingMileage(int climbingMileage) {
        this.climbingMileage = climbingMileage;
    }

    /**
     * Returned exactly as stored, or null if never set.
     */
    public String getPaces() {
        return paces;
    }

    public void setPaces(String paces) {
        this.paces = paces;
    }

    public String getHeartRates() {
        return heartRates;
    }

    public void setHeartRates(String heartRates) {
        this.heartRates = heartRates;
    }

    public String getLatlngs() {
        return latlngs;
    }

    public void setLatlngs(String latlngs) {
        this.latlngs = latlngs;
    }

    public int getAltitude() {
        return altitude;
    }

    public void setAltitude(int altitude) {
        this.altitude = altitude;
    }

    /**
     * An int here, while the heart-rate DAO in this package binds its isUpload column as a String.
     */
    public int getIsUpload() {
        return isUpload;
    }

    public void setIsUpload(int isUpload) {
        this.isUpload = isUpload;
    }

    public int getIsOver() {
        return isOver;
    }

    public void setIsOver(int isOver) {
        this.isOver = isOver;
    }

    public String getCalorie() {
        return calorie;
    }

    public void setCalorie(String calorie) {
        this.calorie = calorie;
    }

    public String getDangerHeartRate() {
        return dangerHeartRate;
    }

    public void setDangerHeartRate(String dangerHeartRate) {
        this.dangerHeartRate = dangerHeartRate;
    }

    public String getDateHeartRate() {
        return dateHeartRate;
    }

    public void setDateHeartRate(String dateHeartRate) {
        this.dateHeartRate = dateHeartRate;
    }

    public String getLimitExerTime() {
        return limitExerTime;
    }

    public void setLimitExerTime(String limitExerTime) {
        this.limitExerTime = limitExerTime;
    }

    public String getFatExerTime() {
        return fatExerTime;
    }

    public void setFatExerTime(String fatExerTime) {
        this.fatExerTime = fatExerTime;
    }

    public String getHeartExerTime() {
        return heartExerTime;
    }

    public void setHeartExerTime(String heartExerTime) {
        this.heartExerTime = heartExerTime;
    }

    public String getRunPaceFloat() {
        return runPaceFloat;
    }

    public void setRunPaceFloat(String runPaceFloat) {
        this.runPaceFloat = runPaceFloat;
    }

    public String getHeartFloat() {
        return heartFloat;
    }

    public void setHeartFloat(String heartFloat) {
        this.heartFloat = heartFloat;
    }

    public String getSlowlyRunPace() {
        return slowlyRunPace;
    }

    public void setSlowlyRunPace(String slowlyRunPace) {
        this.slowlyRunPace = slowlyRunPace;
    }

    public String getFastestRunPace() {
        return fastestRunPace;
    }

    public void setFastestRunPace(String fastestRunPace) {
        this.fastestRunPace = fastestRunPace;
    }

    /**
     * No null fallback here, unlike getMaxHeartRate, so after setMinHeartRate(null) this returns
     * null.
     */
    public String getMinHeartRate() {
        return minHeartRate;
    }

    public void setMinHeartRate(String minHeartRate) {
        this.minHeartRate = minHeartRate;
    }

    /**
     * Lazily replaces a null. After setMaxHeartRate(null), the first call stores "0" in the field
     * and returns it, so a later toString prints maxHeartRate='0' rather than null.
     */
    public String getMaxHeartRate() {
        if (maxHeartRate == null) {
            maxHeartRate = "0";
        }
        return maxHeartRate;
    }

    public void setMaxHeartRate(String maxHeartRate) {
        this.maxHeartRate = maxHeartRate;
    }

    /**
     * Same store-on-read fallback as getMaxHeartRate: a null met is turned into "0" and kept.
     */
    public String getMet() {
        if (met == null) {
            met = "0";
        }
        return met;
    }

    public void setMet(String met) {
        this.met = met;
    }

    public String getTotalTime() {
        return totalTime;
    }

    public void setTotalTime(String totalTime) {
        this.totalTime = totalTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    /**
     * Start and end times are plain strings; nothing here parses them or checks that the start
     * comes before the end.
     */
    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getStepRange() {
        return stepRange;
    }

    public void setStepRange(String stepRange) {
        this.stepRange = stepRange;
    }

    public String getStepRate() {
        return stepRate;
    }

    public void setStepRate(String stepRate) {
        this.stepRate = stepRate;
    }

    public String getSteps() {
        return steps;
    }

    public void setSteps(String steps) {
        this.steps = steps;
    }

    /**
     * Stores "0" into heartRateAvg when it is null, as getMaxHeartRate does.
     */
    public String getHeartRateAvg() {
        if (heartRateAvg == null) {
            heartRateAvg = "0";
        }
        return heartRateAvg;
    }

    public void setHeartRateAvg(String heartRateAvg) {
        this.heartRateAvg = heartRateAvg;
    }

    public String getTotalSportTime() {
        return totalSportTime;
    }

    public void setTotalSportTime(String totalSportTime) {
        this.totalSportTime = totalSportTime;
    }

    /**
     * Returns "0" for a null speedAvg without writing it back, so the field and toString stay
     * null.
     */
    public String getSpeedAvg() {
        if (speedAvg == null) {
            return "0";
        }
        return speedAvg;
    }


    public void setSpeedAvg(String speedAvg) {
        this.speedAvg = speedAvg;
    }

    /**
     * The null fallback is "0'00''", not the field's initial "0". A new instance therefore returns
     * "0", but one whose pace was set to null returns "0'00''".
     */
    public String getRunningPaceAvg() {
        if (runningPaceAvg == null) {
            return "0'00''";
        }
        return runningPaceAvg;
    }

    public void setRunningPaceAvg(String runningPaceAvg) {
        this.runningPaceAvg = runningPaceAvg;
    }

    /**
     * Returns "0" for a null distance without storing it, like getSpeedAvg.
     */
    public String getDistance() {
        if (distance == null) {
            return "0";
        }
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getDayOfWeek() {
        return dayOfWeek;
    }

    public void setDayOfWeek(String dayOfWeek) {
        this.dayOfWeek = dayOfWeek;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public int getIsLocus() {
        return isLocus;
    }

    public void setIsLocus(int isLocus) {
        this.isLocus = isLocus;
    }

    public int getCalendarType() {
        return calendarType;
    }

    public void setCalendarType(int calendarType) {
        this.calendarType = calendarType;
    }

    /**
     * dataId and userId have no default and may be null, and nothing here checks them.
     */
    public String getDataId() {
        return dataId;
    }

    public void setDataId(String dataId) {
        this.dataId = dataId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * Reads fields directly, bypassing the getter fallbacks, and appends the latlngs, heartRates
     * and paces strings in full, so the output can be long.
     */
    @Override
    public String toString() {
        return "SportHistoryDetailDomain{" +
                "userId='" + userId + '\'' +
                ", dataId='" + dataId + '\'' +
                ", calendarType=" + calendarType +
                ", isLocus=" + isLocus +
                ", deviceId='" + deviceId + '\'' +
                ", date='" + date + '\'' +
                ", dayOfWeek='" + dayOfWeek + '\'' +
                ", distance='" + distance + '\'' +
                ", runningPaceAvg='" + runningPaceAvg + '\'' +
                ", speedAvg='" + speedAvg + '\'' +
                ", totalSportTime='" + totalSportTime + '\'' +
                ", heartRateAvg='" + heartRateAvg + '\'' +
                ", currentHeartRate='" + currentHeartRate + '\'' +
                ", steps='" + steps + '\'' +
                ", stepRate='" + stepRate + '\'' +
                ", stepRange='" + stepRange + '\'' +
                ", startTime='" + startTime + '\'' +
                ", endTime='" + endTime + '\'' +
                ", totalTime='" + totalTime + '\'' +
                ", met='" + met + '\'' +
                ", maxHeartRate='" + maxHeartRate + '\'' +
                ", minHeartRate='" + minHeartRate + '\'' +
                ", fastestRunPace='" + fastestRunPace + '\'' +
                ", slowlyRunPace='" + slowlyRunPace + '\'' +
                ", heartFloat='" + heartFloat + '\'' +
                ", runPaceFloat='" + runPaceFloat + '\'' +
                ", heartExerTime='" + heartExerTime + '\'' +
                ", fatExerTime='" + fatExerTime + '\'' +
                ", limitExerTime='" + limitExerTime + '\'' +
                ", dateHeartRate='" + dateHeartRate + '\'' +
                ", dangerHeartRate='" + dangerHeartRate + '\'' +
                ", calorie='" + calorie + '\'' +
                ", isOver=" + isOver +
                ", isUpload=" + isUpload +
                ", latlngs='" + latlngs + '\'' +
                ", heartRates='" + heartRates + '\'' +
                ", paces='" + paces + '\'' +
                ", altitude=" + altitude +
                ", climbingMileage=" + climbingMileage +
                ", downhillMileage=" + downhillMileage +
                ", fastestSpeed=" + fastestSpeed +
                ", slowestSpeed=" + slowestSpeed +
                ", speedFluctuation=" + speedFluctuation +
                ", maxSpeed=" + maxSpeed +
                ", minSpeed=" + minSpeed +
                ", speedFloat=" + speedFloat +
                '}';
    }
}
