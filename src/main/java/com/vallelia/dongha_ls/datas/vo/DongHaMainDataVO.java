/*
 * Groups the five card objects the main screen shows into one holder; each slot is set and read on
 * its own and may stay null.
 */
package com.vallelia.dongha_ls.datas.vo;

/**
 * Main screen card data. sleepVo uses a fully qualified type because package vo has its own
 * SleepDataVO; the qualified name picks the datas class.
 */
public class DongHaMainDataVO {
    /**
     * There is no toString override here, so logging this holder prints only the default class
     * name and hash, not the nested values.
     */
    private RankDataVO healthIndex;
    private BodyDataVO bodyIndex;
    private StepCardDataVO sportVo;
    private HeartDataVO heartRateVo;
    /**
     * The datas SleepDataVO fills its item list only when setLastValue runs before setLastItems,
     * so build it fully before storing it here.
     */
    private com.vallelia.dongha_ls.datas.SleepDataVO sleepVo;

    public RankDataVO getHealthIndex() {
        return healthIndex;
    }

    public void setHealthIndex(RankDataVO healthIndex) {
        this.healthIndex = healthIndex;
    }

    public BodyDataVO getBodyIndex() {
        return bodyIndex;
    }

    public void setBodyIndex(BodyDataVO bodyIndex) {
        this.bodyIndex = bodyIndex;
    }

    public HeartDataVO getHeartRateVo() {
        return heartRateVo;
    }

    public void setHeartRateVo(HeartDataVO heartRateVo) {
        this.heartRateVo = heartRateVo;
    }

    public com.vallelia.dongha_ls.datas.SleepDataVO getSleepVo() {
        return sleepVo;
    }

    public void setSleepVo(com.vallelia.dongha_ls.datas.SleepDataVO sleepVo) {
        this.sleepVo = sleepVo;
    }

    public StepCardDataVO getSportVo() {
        return sportVo;
    }

    public void setSportVo(StepCardDataVO sportVo) {
        this.sportVo = sportVo;
    }

}
