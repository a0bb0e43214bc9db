/*
 * Plain holder of public step, sleep, distance, calorie and weight values; only sleep is
 * fractional.
 */
package com.vallelia.dongha_ls.modules.login.entity;

public class TempTargetBean {

    //steps
    public int tempSteps;

    //sleep
    public double tempSleep;

    //distance
    public int tempDistance;

    //calory
    public int tempCalary;

    //weight
    public int tempWeight;

}
