/*
 * Holds a user's nickname and icon, three percentage strings and four nested summaries for a main
 * screen. Its sleepVO is the vo package SleepDataVO with weekly results, not the datas one
 * DongHaMainDataVO uses, and heartVO is HeartRateDataVO rather than HeartDataVO.
 */
package com.vallelia.dongha_ls.datas.vo;

public class MainDataVO {

    private String userNickName;  //用户昵称

    /**
     * userIcon holds the image location as a plain string; nothing here loads or checks it.
     */
    private String userIcon;   //用户头像地址

    /**
     * The three percentages are strings stored as given; nothing limits them to 0 to 100 or keeps
     * them in step with the nested objects.
     */
    private String stepPercent; //步数百分比

    private String sleepPercent; //睡眠百分比

    private String exercisePercent; //运动百分比

    /**
     * Each nested object may be null; toString then prints null for it.
     */
    private StepDataVO stepVO;

    private SleepDataVO sleepVO;

    private HeartRateDataVO heartVO;

    private BodyDataVO bodyVO;

    public String getUserNickName() {
        return userNickName;
    }

    public void setUserNickName(String userNickName) {
        this.userNickName = userNickName;
    }

    public String getUserIcon() {
        return userIcon;
    }

    public void setUserIcon(String userIcon) {
        this.userIcon = userIcon;
    }

    public String getStepPercent() {
        return stepPercent;
    }

    public void setStepPercent(String stepPercent) {
        this.stepPercent = stepPercent;
    }

    public String getSleepPercent() {
        return sleepPercent;
    }

    public void setSleepPercent(String sleepPercent) {
        this.sleepPercent = sleepPercent;
    }

    public String getExercisePercent() {
        return exercisePercent;
    }

    public void setExercisePercent(String exercisePercent) {
        this.exercisePercent = exercisePercent;
    }

    public StepDataVO getStepVO() {
        return stepVO;
    }

    public void setStepVO(StepDataVO stepVO) {
        this.stepVO = stepVO;
    }

    public SleepDataVO getSleepVO() {
        return sleepVO;
    }

    public void setSleepVO(SleepDataVO sleepVO) {
        this.sleepVO = sleepVO;
    }

    public HeartRateDataVO getHeartVO() {
        return heartVO;
    }

    public void setHeartVO(HeartRateDataVO heartVO) {
        this.heartVO = heartVO;
    }

    public BodyDataVO getBodyVO() {
        return bodyVO;
    }

    public void setBodyVO(BodyDataVO bodyVO) {
        this.bodyVO = bodyVO;
    }
    /**
     * Nests each child's toString, so the output is as long as all of them together and shows null
     * for any unset child.
     */
    @Override
    public String toString() {
        return "MainDataVO{" +
                "userNickName='" + userNickName + '\'' +
                ", userIcon='" + userIcon + '\'' +
                ", stepPercent='" + stepPercent + '\'' +
                ", sleepPercent='" + sleepPercent + '\'' +
                ", exercisePercent='" + exercisePercent + '\'' +
                ", stepVO=" + stepVO +
                ", sleepVO=" + sleepVO +
                ", heartVO=" + heartVO +
                ", bodyVO=" + bodyVO +
                '}';
    }
}
