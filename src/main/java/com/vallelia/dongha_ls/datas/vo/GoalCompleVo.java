package com.vallelia.dongha_ls.datas.vo;

/**
 * Goal completion of one day, as the server lists it for a date range: the day and the share of
 * the goal reached (1 means reached).
 */
public class GoalCompleVo {

    private String dateTime;
    private double status;

    public String getDateTime() {
        return dateTime;
    }

    public double getStatus() {
        return status;
    }
}
