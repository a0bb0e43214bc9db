/*
 * Estimates calories burned from a sport type, body weight and either a duration or a
 * distance-like measure, and tells whether an activity is indoor, by label or by numeric type.
 * getSportCarloy turns the sport type into an intensity level with getSportTypeStrong, then passes
 * that level to getCarloy. getCarloy applies a fixed formula and logs its inputs and result. The
 * class holds no state, and every method is static.
 */
package com.garmevio.odmframework.util;

import com.vallelia.library.utils.Logger;
import com.solmeza.multi.config.Constants;

public class SportUtil {
    /**
     * 计算卡路里
     *
     * @param n      运动强度
     * @param kg     单位KG
     * @param second 单位秒
     */
    public static int getCarloy(int n, float kg, long second) {
        Logger.logInfo("n:" + n + ",kg:" + kg + ",second:" + second);
        // Converts seconds to minutes as a float, then takes n * 3.5 * kg * minutes / 1000; for
        // example n=6, kg=60 and second=1800 give 6*3.5*60*30/1000 = 37.8.
        double v = n * 3.5 * kg * (second / 60f) / 1000;

        // Scales by 4.92 and truncates toward zero, so 37.8 gives 185.976 and then 185.
        int carloy = (int) (v * 4.92);

        Logger.logInfo("计算的卡路里:" + carloy);

        return carloy;
    }

    /*******
     * 获取消耗卡路里，根据类型和强度
     * Get consumed calories, according to the type and strength
     */
    public static int getSportCarloy(int sportType, float kg, long second) {
        int nLevel = getSportTypeStrong(sportType);

        return getCarloy(nLevel, kg, second);
    }

    //根据运动类型 获取强度
    public static int getSportTypeStrong(int sportType) {
        // Any type not matched below keeps this level of 6; because the branches test Constants
        // values in order, the first matching branch wins if two constants share a value.
        int sportLevel = 6;
        if (sportType == Constants.SPORT_TYPE_SWIM) {

            sportLevel = 6;
        } else if (sportType == Constants.SPORT_TYPE_CLIMB) {

            sportLevel = 8;
        } else if (sportType == Constants.SPORT_TYPE_BADMINTON) {

            sportLevel = 7;
        } else if (sportType == Constants.SPORT_TYPE_FITNESS) {

            sportLevel = 5;
        } else if (sportType == Constants.SPORT_TYPE_DYNAMIC) {

            sportLevel = 5;
        } else if (sportType == Constants.SPORT_TYPE_ELLIPOSID) {

            sportLevel = 4;
        } else if (sportType == Constants.SPORT_TYPE_TREADMILL) {

            sportLevel = 8;
        } else if (sportType == Constants.SPORT_TYPE_SIT_UP) {

            sportLevel = 6;
        } else if (sportType == Constants.SPORT_TYPE_PUSHUP) {

            sportLevel = 6;
        } else if (sportType == Constants.SPORT_TYPE_OTHER) {

            sportLevel = 6;
        } else if (sportType == Constants.SPORT_TYPE_LIFTING) {

            sportLevel = 6;
        } else if (sportType == Constants.SPORT_TYPE_AEROBICS) {

            sportLevel = 6;
        } else if (sportType == Constants.SPORT_TYPE_YOGA) {

            sportLevel = 6;
        } else if (sportType == Constants.SPORT_TYPE_ROPE) {

            sportLevel = 6;
        } else if (sportType == Constants.SPORT_TYPE_PINGPONG) {

            sportLevel = 4;
        } else if (sportType == Constants.SPORT_TYPE_BASKETBALL) {

            sportLevel = 7;
        } else if (sportType == Constants.SPORT_TYPE_SOCKER) {

            sportLevel = 8;
        } else if (sportType == Constants.SPORT_TYPE_VOLLEYBALL) {

            sportLevel = 4;
        } else if (sportType == Constants.SPORT_TYPE_TENNISBALL) {

            sportLevel = 7;
        } else if (sportType == Constants.SPORT_TYPE_GOLF) {

            sportLevel = 5;
        } else if (sportType == Constants.SPORT_TYPE_BASEBALL) {

            sportLevel = 3;
        } else if (sportType == Constants.SPORT_TYPE_SKI) {

            sportLevel = 7;
        } else if (sportType == Constants.SPORT_TYPE_ROLLER) {

            sportLevel = 7;
        } else if (sportType == Constants.SPORT_TYPE_DANCING) {

            sportLevel = 5;
        }
        return sportLevel;
    }


    public static boolean isIndoor(String name) {
        // name must not be null, since equals is called on it; only an exact match with one of
        // these fixed labels returns true.
        return name.equals("健身")
                || name.equals("足球")
                || name.equals("篮球")
                || name.equals("网球")
                || name.equals("羽毛球")
                || name.equals("跳舞")
                || name.equals("瑜伽");
    }

    /**
     * 根据运动参数，归算kg ts 对应的卡路里消耗
     */
    public static int getSportGpsCarloy(int sport, float kg, double mm) {
        // Every sport code other than 2 and 3 uses this factor; for example sport=2, kg=70 and
        // mm=5 give 70*5*1.036 = 362.6, which the cast below truncates to 362.
        double kf = 0.8214;
        switch (sport) {
            case 2:
                kf = 1.036;
                break;
            case 3:
                kf = 0.6142;
                break;
        }
        return (int) (kg * mm * kf);
    }

    public static boolean isIndoor(int type) {
        // Codes 3 and 7 through 13 count as indoor, and every other code returns false.
        if (type == 3
                || type == 7
                || type == 8
                || type == 9
                || type == 10
                || type == 11
                || type == 12
                || type == 13) {

            return true;
        }
        return false;
    }
}
