/*
 * Holds seven body-composition readings for the main screen cards; the class only stores and
 * returns them, with no logic linking one field to another.
 */
package com.vallelia.dongha_ls.datas.vo;

/**
 * Body-composition values, all kept as strings exactly as set. Nothing here parses, rounds or
 * range-checks them, and unset fields stay null and print as 'null'. MainDataVO holds this type as
 * bodyVO and DongHaMainDataVO as bodyIndex.
 */
public class BodyDataVO {
    /**
     * Each field is an independent string, so a caller that needs a number must parse it and
     * handle null, blank or non-numeric text itself; nothing here checks that the values add up or
     * agree.
     */
    private String basalMetabolicRate;
    private String bodyFatRate;
    private String sebumRate;
    private String skeletalWeight;
    private String muscleRatio;
    private String waterContent;
    private String lipidRate;

    public String getBasalMetabolicRate() {
        return basalMetabolicRate;
    }

    public void setBasalMetabolicRate(String basalMetabolicRate) {
        this.basalMetabolicRate = basalMetabolicRate;
    }

    public String getBodyFatRate() {
        return bodyFatRate;
    }

    public void setBodyFatRate(String bodyFatRate) {
        this.bodyFatRate = bodyFatRate;
    }

    public String getSebumRate() {
        return sebumRate;
    }

    public void setSebumRate(String sebumRate) {
        this.sebumRate = sebumRate;
    }

    public String getSkeletalWeight() {
        return skeletalWeight;
    }

    public void setSkeletalWeight(String skeletalWeight) {
        this.skeletalWeight = skeletalWeight;
    }

    public String getMuscleRatio() {
        return muscleRatio;
    }

    public void setMuscleRatio(String muscleRatio) {
        this.muscleRatio = muscleRatio;
    }

    public String getWaterContent() {
        return waterContent;
    }

    public void setWaterContent(String waterContent) {
        this.waterContent = waterContent;
    }

    /**
     * lipidRate and bodyFatRate are kept apart, and setting one never updates the other.
     */
    public String getLipidRate() {
        return lipidRate;
    }

    public void setLipidRate(String lipidRate) {
        this.lipidRate = lipidRate;
    }

    /**
     * Lists the fields in declaration order and wraps each in single quotes without escaping, so a
     * value that itself contains a quote makes the output ambiguous.
     */
    @Override
    public String toString() {
        return "BodyDataVO{" +
                "basalMetabolicRate='" + basalMetabolicRate + '\'' +
                ", bodyFatRate='" + bodyFatRate + '\'' +
                ", sebumRate='" + sebumRate + '\'' +
                ", skeletalWeight='" + skeletalWeight + '\'' +
                ", muscleRatio='" + muscleRatio + '\'' +
                ", waterContent='" + waterContent + '\'' +
                ", lipidRate='" + lipidRate + '\'' +
                '}';
    }
}
