/*
 * Carries step figures for display: today's count and the remaining count as strings, plus a list
 * of per-day values for a week, with plain accessors and a toString for logging.
 */
package com.vallelia.dongha_ls.datas.vo;

import java.util.List;

public class StepDataVO {
    private String stepToday;
    private String stepRemain;
    private List<Float> stepForWeek;

    public String getStepToday() {
        return stepToday;
    }

    public void setStepToday(String stepToday) {
        this.stepToday = stepToday;
    }

    public String getStepRemain() {
        return stepRemain;
    }

    public void setStepRemain(String stepRemain) {
        this.stepRemain = stepRemain;
    }

    /**
     * Returns the stored list itself, so callers and this object share one list.
     */
    public List<Float> getStepForWeek() {
        return stepForWeek;
    }

    public void setStepForWeek(List<Float> stepForWeek) {
        this.stepForWeek = stepForWeek;
    }

    @Override
    public String toString() {
        return "StepDataVO{" +
                "stepToday='" + stepToday + '\'' +
                ", stepRemain='" + stepRemain + '\'' +
                ", stepForWeek=" + stepForWeek +
                '}';
    }
}
