/*
 * Arithmetic and formatting for workout summaries: pace, speed, cadence, stride, MET, a heart-rate
 * zone breakdown, and a mapping from status codes to type codes. Most methods take raw totals such
 * as seconds, meters, steps or calories and return a number or a display string. getMet reads the
 * user's weight, and getHeartRateDetails reads a configured maximum heart rate or birth year,
 * through DatabaseManager and a presenter, so those singletons must be ready first.
 */
package com.solmeza.multi.util;

import com.garmevio.odmframework.BusImpl;
import com.garmevio.odmframework.dao.DatabaseManager;
import com.garmevio.odmframework.presenter.DeviceConfigPresenterCard;
import com.vallelia.library.utils.NumberUtils;

import java.text.DecimalFormat;
import java.util.Calendar;
import java.util.List;

public class SportCalculateUtil {

    /**
     * @param seconds 秒数
     * @param meter
     * @return
     */
    public static String getBandAvgPace(long seconds,int meter){
        // With zero or negative meters the result is "0'0\"", which avoids dividing by zero
        // kilometres.
        if(meter <= 0){
            return changePaceFormat(0,0);
        }else {
            float minutes = seconds / 60f;
            float km = meter / 1000f;
            // For example, 1500 s over 5000 m is 25 min / 5 km = 5.0, which formats as "5'0\"".
            float minPerKm = minutes / km;
            return changePaceFormat(minPerKm);
        }
    }

    /**
     * 分钟/每千米  String
     * @param min
     * @return
     */
    public static String changePaceFormat(float min){
        String paceT = "'";
        String paceR = "\"";

        String m = String.valueOf(min);
        // The float's decimal text is split at the point, and its fractional digits are parsed
        // back as a fraction of a minute. For example, 5.5 gives "5" and "5", then 0.5 * 60 = 30
        // seconds, so "5'30\"".
        String[] spilt = m.split("\\.");
        int min2 = (int)min;
        int sec = 0;
        if(spilt.length >= 2){

            float s = NumberUtils.parseFloatOrZero("0."+spilt[1]);
            sec = (int)(s * 60);
        }
        return min2+paceT+sec+paceR;
    }

    /**
     * 分钟/每千米  String
     * @param min
     * @param sec
     * @return
     */
    public static String changePaceFormat(int min,int sec){
        String paceT = "'";
        String paceR = "\"";

        // Neither part is zero-padded, so 5 and 3 give "5'3\"".
        return min+paceT+sec+paceR;
    }

    public static float getBandAvgSpeed(long seconds, int meter) {
        float speed = 0;
        if (meter > 0 && seconds != 0) {
            // Meters per second, rounded to two decimals: 1000 m in 300 s gives round(333.33) /
            // 100 = 3.33.
            speed = Math.round(meter * 100.0f / seconds) / 100.0f;
        }
        return speed;
    }

    public static int getStepFrequency(int stepTot, long seconds) {
        if (seconds != 0) {
            // Seconds are truncated to whole minutes, so any duration under 60 s returns 0. For
            // example, 1800 steps in 630 s is 10 minutes, giving 180.
            long minutes = seconds / 60;
            if (minutes != 0) {
                int stepFre = (int) (stepTot / minutes);
                return stepFre;
            }
        }
        return 0;
    }

    /**
     * 算跑步步长
     *
     * @param distance
     * @param stepTot  步数
     * @return
     */
    public static String getStepStride(int distance, int stepTot) {
        float stepStride = 0.0f;
        // Zero steps returns "0" with no decimal part, unlike the "0.0" form of other results.
        if (stepTot == 0) {
            return "0";
        }
        // Distance times 100 per step: 1000 and 1250 steps give 80.0, which formats as "80.0".
        stepStride = (distance * 100) / (stepTot * 1.0f);
        return changeNum(stepStride, 1);
    }

    public static String getHeartRateFloat(int heartRateMax, int heartRatMin) {
        // Half of the spread between max and min: 180 and 100 give "40.0".
        float result = (heartRateMax - heartRatMin) / 2.0f;
        return changeNum(result, 1);
    }
    
    public static String getMet(int calories, long seconds) {
		final float K =  0.0167f;
		float mets = 0.0f;
		float weight = DatabaseManager.getInstance().getUserInfo().getWeight();
    	float minutes = seconds / 60.0f;
    	// A zero duration or a zero stored weight gives "0" instead of dividing by zero.
    	if(minutes != 0.0f && weight != 0.0f) {
    		// Calories per minute, per unit of weight, divided by K. For example, 300 calories in
    		// 1800 s is 10 per minute; 10 / 60 / 0.0167 is about 9.98, which formats as "10.0".
    		mets = (calories / minutes) / weight / K;
    		return changeNum(mets, 1);
    	}else {
    		return "0";
    	}
    }

    /**
     * bit 1 gives one decimal place and bit 2 gives two. Any other value returns Float.toString.
     * DecimalFormat uses the default locale here, so the decimal separator can be a comma.
     */
    private static String changeNum(float num, int bit) {
        String result = num + "";
        if (bit == 1) {
            DecimalFormat df = new DecimalFormat("0.0");
            result = df.format(num);
        } else if (bit == 2) {
            DecimalFormat df = new DecimalFormat("0.00");
            result = df.format(num);
        }
        return result;
    }


    /**
     * 获取 心率 配速 方式
     * 
     * @param heartRates
     * @return [0]:最大心率 [1]:最小心率 [2]--[6]: 5 个心率区间
     */
    public static int[] getHeartRateDetails(List<Integer> heartRates) {
        // A null or empty list returns null rather than an array, so callers must check for it.
        if (heartRates == null || heartRates.isEmpty() == true) {
            return null;
        }
        int[] heartRateDetails = new int[7];
        // min starts at -1 as an "unset" marker, so the first sample always replaces it.
        int min = -1, max = 0;
        int _85 = 0;
        int _75 = 0;
        int _60 = 0;
        int _50 = 0;
        int _10 = 0;
        DeviceConfigPresenterCard deviceConfigPresenterCard = (DeviceConfigPresenterCard)BusImpl.getInstance().createPresenter(DeviceConfigPresenterCard.class.getName());
        int maxRate = deviceConfigPresenterCard.getHeartRateInterval().getUserMaxHR();
        // With no configured maximum, the estimate is 220 minus the user's age, where age is the
        // current year minus the stored birth year; age 30 gives 190.
        if(maxRate == 0){
            int year = DatabaseManager.getInstance().getUserInfo().getYear();
            Calendar calendar = Calendar.getInstance();
            maxRate = 220 - (calendar.get(Calendar.YEAR) - year);
        }
        for (Integer i : heartRates) {
            if (i > max) {
                max = i;
            }
            if (min == -1 || i < min) {
                min = i;
            }
            // Each sample falls into the first zone whose floor it exceeds. With maxRate 190 the
            // floors are 161, 142, 114, 95 and 19, so 150 counts toward the 75% zone. Samples
            // below the 10% floor are not counted in any zone.
            if (i > Math.floor(maxRate * 0.85f)) {
                _85++;
            } else if (i > Math.floor(maxRate * 0.75f)) {
                _75++;
            } else if (i > Math.floor(maxRate * 0.6f)) {
                _60++;
            } else if (i > Math.floor(maxRate * 0.5f)) {
                _50++;
            } else if (i >= Math.floor(maxRate * 0.10f)) {
                _10++;
            }
        }
        heartRateDetails[0] = max;
        heartRateDetails[1] = min;
        heartRateDetails[2] = getHrExceTime(_85);
        heartRateDetails[3] = getHrExceTime(_75);
        heartRateDetails[4] = getHrExceTime(_60);
        heartRateDetails[5] = getHrExceTime(_50);
        heartRateDetails[6] = getHrExceTime(_10);
        return heartRateDetails;
    }

    /**
     * A count of 0 stays 0; any other count n becomes (n - 1) * 5, so 4 samples give 15.
     */
    private static int getHrExceTime(int count){
    	if(count == 0 ){
    	}else{
            count = count - 1;
    		count = count * 5;
    	}
    	
    	return count;
    }

    public static int getSportType(int status) {
        int type;
        // Status codes are remapped to type codes here. Any status not listed, including 2, gives
        // type 0.
        switch (status) {
            case 1:
                type = 2;
                break;
            case 2:
                type = 0;
                break;
            case 3:
                type = 1;
                break;
            case 4:
                type = 6;
                break;
            case 6:
                type = 5;
                break;
            case 9:
                type = 3;
                break;
            case 10:
                type = 7;
                break;
            case 12:
                type = 4;
                break;
            case 18:
                type = 8;
                break;
            default:
                type = 0;
        }
        return type;
    }
}
