package com.vallelia.library.utils;

public class UnitUtils {
    /**
     * 1km  = 0.6214Mile
     * @param km
     * @return Mile
     */
    public static float kmToMile(float km){
        // The factor is 1/1.609344, so kmToMile and milesToKm are inverses up to float rounding,
        // e.g. 10 km gives 6.213712.
        return km * 0.6213712f;
    }

    /**
     * 1Mile = 1.609344Km
     * @param miles
     * @return km
     */
    public static float milesToKm(float miles){
        return miles * 1.609344f;
    }

    /**
     * 1cm = 0.3937Inch
     * @param cm
     * @return inch
     */
    public static float cmToInch(float cm){
        return cm * 0.3937008f;
    }

    /**
     * 1 inch = 2.54 cm
     * @param inch
     * @return cm
     */
    public static float inchToCm(float inch){
        return inch * 2.54f;
    }

    /**
     * 兆克斯换成磅
     *
     * @return
     */
    public static float kgToLb(float kg) {
        // 2.2046225 is 1/0.4535924 to float precision, e.g. 70 kg gives about 154.32.
        return kg * 2.2046225f;
    }

    /**
     * 磅换成兆克斯
     *
     * @return
     */
    public static float lbToKg(float lb) {
        return lb * 0.4535924f;
    }


    /**
     * km/h 换算为 miles/h
     * @param kmph
     * @return miles
     */
    public static float kmToMileAlt(float kmph) {
        return kmph * 0.6213712f;
    }

    /**
     * Expects a pace per km as minutes and seconds separated by an apostrophe, with or without the
     * closing quote, e.g. "5'30\"" gives 330 s = 5.5 min per km. The result is the pace per mile in
     * decimal minutes as a String. Fewer than two parts, or a non-integer part, gives "0"; a null
     * pace throws.
     */
    public static String convertPaceKmToMile(String pace) {
        String mileDis = "";
        String[] split = pace.split("'");
        if(split.length >= 2) {
            try {
                int secondsPerKm = Integer.valueOf(split[0]) * 60 + Integer.valueOf(split[1].replace("\"", ""));
                float minutesValue = milesToKm(((float) secondsPerKm) / 60); //用分钟计算好点
                mileDis = String.valueOf(minutesValue);

            } catch (Exception e) {
                e.printStackTrace();
                mileDis = "0";
            }
        }else {
            mileDis = "0";
        }
        return mileDis;
    }
}
