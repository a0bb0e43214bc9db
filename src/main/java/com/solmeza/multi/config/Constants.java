/*
 * Shared integer codes for the app: gender, stride unit, measurement system, clock format,
 * language, anti-lost distance mode, sleep state and monitor switch, temperature unit,
 * notification source, sport type, sport validity and weather type. A helper also builds a
 * Calendar for the start of a month relative to today. The groups from TEMP_C onward are static
 * but not final, so they can be reassigned at runtime and are not compile-time constants; for
 * example, they cannot serve as switch case labels.
 */
package com.solmeza.multi.config;

import java.util.Calendar;

public class Constants {

    public static final int DB_VERSION = 1;

    public static final int MALE = 0;
    public static final int FEMALE = 1;
    public static final int UNIT_STRIDE_CM = 1;
    public static final int UNIT_STRIDE_CMXX = 2;

    public static final int METRIC = 1;
    public static final int BRITISH = 2;

    public static final int TIME_MODE_24 = 1;
    public static final int TIME_MODE_12 = 2;

    public static final int LANGUAGE_ZH = 1;
    public static final int LANGUAGE_EN = 2;

    /**
     * Used as is; its meaning does not show in this code.
     */
    public static final int ST = 3;
    public static final int USER_ID = 1;

    public static final int LOSE_MODE_NO_ANTI = 0;// /0----不开启防丢提醒
    public static final int LOSE_MODE_NEAR_ANTI = 1;// /1----近处防丢提醒
    public static final int LOSE_MODE_MID_ANTI = 2;// /2----中距离防丢提醒
    public static final int LOSE_MODE_FAR_ANTI = 3;// /3----远处防丢提醒

    public static final int SLEEP_AWAKE = 1;// 1清醒
    public static final int SLEEP_LIGHR = 2;// 2浅睡
    public static final int SLEEP_DEEP = 3;// 3深睡
    /**
     * The sleep monitor switch uses 170 for on and 85 for off rather than 1 and 0, so it must not
     * be compared against the sleep state codes 1 to 3.
     */
    public static final int SLEEP_MONITOER_ON = 170;// 170开
    public static final int SLEEP_MONITOER_OFF = 85;// 85关

    public static int TEMP_C =  1;// 1【℃】
    public static int TEMP_F = 2;// 2【℉】

    /**
     * These codes pick up after the MSG_TYPE group, which stops at 13; values 14 and 15 are not
     * assigned in this class.
     */
    public static final int MES_TYPE_VK = 16;
    public static final int MES_TYPE_LINE = 17;
    public static final int MES_TYPE_VIBER = 18;
    public static final int MES_TYPE_KAKAO_TALK = 19;
    public static final int MES_TYPE_GMAIL = 20;
    public static final int MES_TYPE_OUTLOOK = 21;
    public static final int MES_TYPE_SNAPCHAT = 22;
    

    /**
     * Message source codes run from 1 to 13 with no gaps and share no values with the MES_TYPE
     * codes above.
     */
    public static final int MSG_TYPE_MSG = 1;
    public static final int MSG_TYPE_EMAIL = 2;
    public static final int MSG_TYPE_WX = 3;
    public static final int MSG_TYPE_QQ = 4;
    public static final int MSG_TYPE_WEIBO = 5;
    public static final int MSG_TYPE_FACEBOOK = 6;
    public static final int MSG_TYPE_TWITTER = 7;
    public static final int MSG_TYPE_WHATSAPP = 8;
    public static final int MSG_TYPE_MESSENGER = 9;
    public static final int MSG_TYPE_INSTAGRAM = 10;
    public static final int MSG_TYPE_LINKEDIN = 11;
    public static final int MSG_TYPE_CALENDAR = 12;
    public static final int MSG_TYPE_SKEY = 13;

    // sport type
    public static int SPORT_TYPE_NULL = 0; // 无类型
    /**
     * Sport codes run from 0 (no type) to 29 with no gaps, so a new sport would take 30.
     */
    public static int SPORT_TYPE_WALK = 1; // 走路
    public static int SPORT_TYPE_RUN = 2; // 跑步
    public static int SPORT_TYPE_CYCLING = 3; // 骑行
    public static int SPORT_TYPE_ONFOOT = 4; // 徒步
    public static int SPORT_TYPE_SWIM = 5; // 游泳
    public static int SPORT_TYPE_CLIMB = 6; // 爬山
    public static int SPORT_TYPE_BADMINTON = 7; // 羽毛球
    public static int SPORT_TYPE_OTHER = 8; // 其他锻炼
    public static int SPORT_TYPE_FITNESS = 9; // 健身房综合
    /**
     * 动感单车
     */
    public static int SPORT_TYPE_DYNAMIC = 10;
    public static int SPORT_TYPE_ELLIPOSID = 11; // 椭圆机
    public static int SPORT_TYPE_TREADMILL = 12; // 跑步机
    public static int SPORT_TYPE_SIT_UP = 13; // 仰卧起坐
    public static int SPORT_TYPE_PUSHUP = 14; // 俯卧撑

    public static int SPORT_TYPE_DUMBBELLS = 15; // 哑铃
    public static int SPORT_TYPE_LIFTING = 16; // 举重
    public static int SPORT_TYPE_AEROBICS = 17; // 健身操
    public static int SPORT_TYPE_YOGA = 18; // 瑜伽
    public static int SPORT_TYPE_ROPE = 19; // 跳绳
    public static int SPORT_TYPE_PINGPONG = 20; // 乒乓球
    public static int SPORT_TYPE_BASKETBALL = 21; // 篮球
    public static int SPORT_TYPE_SOCKER = 22; // 足球
    public static int SPORT_TYPE_VOLLEYBALL = 23; // 排球
    public static int SPORT_TYPE_TENNISBALL = 24; // 网球
    public static int SPORT_TYPE_GOLF = 25; // 高尔夫
    public static int SPORT_TYPE_BASEBALL = 26; // 棒球
    public static int SPORT_TYPE_SKI = 27; // 滑雪
    public static int SPORT_TYPE_ROLLER = 28; // 轮滑
    public static int SPORT_TYPE_DANCING = 29; // 跳舞

    /**
     * Valid is 0, so an int flag left at its default counts as valid.
     */
    public static int SPORT_FLAG_VALID = 0;
    public static int SPORT_FLAG_INVALID = 1;


    /**
     * Unknown is 0, so an unset weather field reads as unknown.
     */
    public static int WEATHER_TYPE_UNKNOWN = 0; // 未知
    /**
     * The weather codes cover 0 to 19, each used once, but are not declared in numeric order.
     * SHOWER (6) and ZHENYU (18) carry the same label under different codes.
     */
    public static int WEATHER_TYPE_CLEAR = 1; // 晴天
    public static int WEATHER_TYPE_CLOUDY = 2; // 多云
    public static int WEATHER_TYPE_OVERCASTSKY = 3; // 阴天
    public static int WEATHER_TYPE_RAIN = 4; // 雨
    public static int WEATHER_TYPE_RAINSTORM = 5; // 大雨
    public static int WEATHER_TYPE_SHOWER = 6; // 阵雨
    public static int WEATHER_TYPE_SNOW = 7; // 雪
    public static int WEATHER_TYPE_SLEET = 8; // 雨夹雪
    public static int WEATHER_TYPE_TYPHOON = 9; // 台风
    public static int WEATHER_TYPE_CLEAR_NIGHT = 11;
    public static int WEATHER_TYPE_CLOUDY_NIGHT = 12;
    public static int WEATHER_TYPE_HOT = 13; // 热
    public static int WEATHER_TYPE_COLD = 14; // 冷
    public static int WEATHER_TYPE_BREEZE = 15; // 微风
    public static int WEATHER_TYPE_GALE = 16; // 大风
    /**
     * This code is 10, so it fills the gap between TYPHOON (9) and CLEAR_NIGHT (11).
     */
    public static int WEATHER_TYPE_SANDSTORMS = 10; // 沙尘暴
    public static int WEATHER_TYPE_HAZE = 17; // 雾霾
    public static int WEATHER_TYPE_ZHENYU = 18; // 阵雨
    public static int WEATHER_TYPE_YUN = 19; // 云

    /** Returns the first day of the month that lies monthOffset months from now. */
    public static Calendar getMonth(int monthOffset) {
        // Starts from the current date and time; only the day is reset later, so the result keeps
        // today's hour, minute and second.
        Calendar c = Calendar.getInstance();
        // Calendar.add rolls the year and clamps the day. For example, from 31 January an offset
        // of 1 gives 28 or 29 February, and in January an offset of -1 gives December of the year
        // before.
        c.add(Calendar.MONTH, monthOffset);
        // Forcing day 1 after the add gives the first of the target month whatever the clamped day
        // was, for example 1 February in the case above.
        c.set(Calendar.DAY_OF_MONTH, 1);
        return c;
    }
}
