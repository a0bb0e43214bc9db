/*
 * Pairs one heart-rate string with a list of float readings; MainDataVO holds it as heartVO.
 */
package com.vallelia.dongha_ls.datas.vo;

import java.util.List;

public class HeartRateDataVO {
    private String heartRate;
    private List<Float> heartRateList;

    public String getHeartRate() {
        return heartRate;
    }

    public void setHeartRate(String heartRate) {
        this.heartRate = heartRate;
    }

    public List<Float> getHeartRateList() {
        return heartRateList;
    }

    /**
     * The list is stored as given, so later changes the caller makes to it show through
     * getHeartRateList and toString.
     */
    public void setHeartRateList(List<Float> heartRateList) {
        this.heartRateList = heartRateList;
    }

    @Override
    public String toString() {
        return "HeartRateDataVO{" +
                "heartRate='" + heartRate + '\'' +
                ", heartRateList=" + heartRateList +
                '}';
    }
}
