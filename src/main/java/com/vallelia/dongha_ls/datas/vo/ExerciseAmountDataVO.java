/*
 * Holds two exercise-amount values as unparsed strings, with plain accessors.
 */
package com.vallelia.dongha_ls.datas.vo;

public class ExerciseAmountDataVO {
    private String metStep;
    private String metTime;

    public String getMetStep() {
        return metStep;
    }

    public void setMetStep(String metStep) {
        this.metStep = metStep;
    }

    public String getMetTime() {
        return metTime;
    }

    public void setMetTime(String metTime) {
        this.metTime = metTime;
    }

    /**
     * Prints metTime before metStep, the reverse of the field order, and quotes each value so null
     * shows as 'null'.
     */
    @Override
    public String toString() {
        return "ExerciseAmountDataVO{" +
                "metTime='" + metTime + '\'' +
                ", metStep='" + metStep + '\'' +
                '}';
    }
}
