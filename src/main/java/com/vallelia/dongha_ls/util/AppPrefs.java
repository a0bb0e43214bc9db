/*
 * Reads and writes a few app settings through SpUtils. Some keys are prefixed with the current
 * user id from BusImpl, so each user gets their own value; the country code and week start are
 * global. Each getter supplies a default when nothing is stored: 0 for the sport target type, an
 * empty string for the sport value and cover path, "86" for the country code, and a locale-based
 * week start. A global legacy cover path wins over the per-user one until setCoverPath blanks it.
 */
package com.vallelia.dongha_ls.util;

import android.text.TextUtils;

import com.garmevio.odmframework.BusImpl;
import com.vallelia.library.utils.Logger;
import com.vallelia.library.utils.SpUtils;

/**
 * 管理SharedPreferences
 */

public class AppPrefs {
    public static int getSportTargetType() {
        return (int) SpUtils.getValue(BusImpl.getInstance().getCurrentUserId() + "USER_SPORT_TARFET_TYPE", 0);
    }

    public static void setSportTargetType(int sportTargetType) {
        SpUtils.putValue(BusImpl.getInstance().getCurrentUserId() + "USER_SPORT_TARFET_TYPE", sportTargetType);
    }

    public static String getSportTypeValue() {
        return (String) SpUtils.getValue(BusImpl.getInstance().getCurrentUserId() + "USER_SPORT_TTYPE_VALUE", "");
    }

    public static void setSportTypeValue(String value) {
        SpUtils.putValue(BusImpl.getInstance().getCurrentUserId() + "USER_SPORT_TTYPE_VALUE", value);
    }

    /**
     * 保存区号
     */
    public static void setCountryCode(String code) {
        Logger.logInfo("保存区号="+code);
        SpUtils.putValue("COUNTRYCODE", code);
    }

    public static String getCountryCode() {
        return (String) SpUtils.getValue("COUNTRYCODE", "86");
    }

    /**
     * 每周从哪天开始，0 星期一，1 星期日，3 星期六
     */
    public static int getFirstDayOfWeek() {
        // With nothing saved, the default is 0 (Monday) when AppUtils.isWeekStartMonday() is true,
        // otherwise 1 (Sunday).
        int flag = (int) SpUtils.getValue("FIRST_DAY_OF_WEEK", AppUtils.isWeekStartMonday() ? 0 : 1);
        return flag;
    }

    /**
     * 保存封面路径
     */
    public static void setCoverPath(String path) {
        SpUtils.putValue(BusImpl.getInstance().getCurrentUserId() + "cover_path", path);
        // Blanking the global key makes getCoverPath fall through to the per-user value from now
        // on.
        SpUtils.putValue("cover_path", "");
    }

    public static String getCoverPath() {
        String oldPath = (String) SpUtils.getValue("cover_path", "");
        if (!TextUtils.isEmpty(oldPath)) {
            return oldPath;
        }
        return (String) SpUtils.getValue(BusImpl.getInstance().getCurrentUserId() + "cover_path", "");
    }
}
