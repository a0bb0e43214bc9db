/*
 * Four sleep states, the element type of the vo SleepDataVO's sleepForWeek list.
 */
package com.vallelia.dongha_ls.datas.vo;

public enum  SleepResult {
    STATUS_EXCITED,
    STATUS_TIRED,
    STATUS_NORMAL,//正常
    STATUS_NONE,//无数据
}
