/*
 * Lists the sport kinds. Each carries an app key, a band code, a name string resource, selected
 * and unselected history icons and a flag for whether it tracks distance. The static lookups scan
 * values() in declaration order and return the first constant whose key matches. When no key
 * matches, each method falls back to its own default.
 */
package com.vallelia.dongha_ls.modules.sport.entity;

import android.support.annotation.DrawableRes;

import com.vallelia.dongha_ls.R;

public enum SportType {
    /**
     * Constructor arguments, in order: key, band code, name, selected icon, unselected icon and
     * distance flag. RUN therefore has key 0 and band code 2.
     */
    RUN(0, 2, R.string.run, R.mipmap.sport_running, R.mipmap.sport_running_off, true),
    CYCLING(1, 3, R.string.bike, R.mipmap.sport_biking, R.mipmap.sport_biking_off, true),
    WALKTHONS(2, 1, R.string.walk, R.mipmap.sport_walking, R.mipmap.sport_walking_off, true),

    FITNESS(3, 9, R.string.fitness, R.mipmap.sport_fitness, R.mipmap.sport_fitness_off, false),

    RUNNINGMACHINE(4, 12, R.string.paobuji, R.mipmap.sport_running_mechine, R.mipmap.sport_running_mechine_off, false),
    CLIMBING(5, 6, R.string.dengshan, R.mipmap.sport_climbing, R.mipmap.sport_climbing_off, true),
    ONFOOT(6, 4, R.string.onfoot, R.mipmap.sport_hiking, R.mipmap.sport_hiking_off, true),
    SPINNING(7, 10, R.string.spinning, R.mipmap.sport_bike, R.mipmap.sport_bike_off, false),
    YOGA(8, 18, R.string.yoga, R.mipmap.sport_yoga, R.mipmap.sport_yoga_off, false),
    ;


    /**
     * Not final; setType and setDistance change the single shared constant, so every later lookup
     * in the process sees the new value.
     */
    private int type;
    private int drawHistory;
    private int drawHistoryUnSelect;
    private int strRes;
    private int bandCode;
    private boolean isDistance;


    SportType(int type, int bandCode, int strRes, int drawHistory, int drawHistoryUnSelect, boolean isDistance) {
        this.strRes = strRes;
        this.type = type;
        this.drawHistory = drawHistory;
        this.isDistance = isDistance;
        this.bandCode = bandCode;
        this.drawHistoryUnSelect = drawHistoryUnSelect;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getStrRes() {
        return strRes;
    }

    public boolean isDistance() {
        return isDistance;
    }

    public void setDistance(boolean distance) {
        isDistance = distance;
    }

    public int getBandCode() {
        return bandCode;
    }

    @DrawableRes
    public static int getHistoryResByType(int type) {
        for (SportType sportType : values()) {
            if (sportType.getType() == type) {
                return sportType.drawHistory;
            }
        }
        // An unknown key yields 0, which is never a valid Android resource id.
        return 0;
    }

    @DrawableRes
    public static int getHistoryResUnSelectedByType(int type) {
        for (SportType sportType : values()) {
            if (sportType.getType() == type) {
                return sportType.drawHistoryUnSelect;
            }
        }
        return 0;
    }

    public static SportType getTypeByKey(int key) {
        for (SportType sportType : values()) {
            if (sportType.getType() == key) {
                return sportType;
            }
        }
        // An unknown key falls back to RUN instead of null: getTypeByKey(99) returns RUN.
        return RUN;
    }

    public static int getTypeNameByKey(int key) {
        for (SportType sportType : values()) {
            if (sportType.getType() == key) {
                return sportType.strRes;
            }
        }
        // Here -1 marks an unknown key, unlike the 0 that the icon lookups use.
        return -1;
    }

    public static int getTypeCodeByKey(int key) {
        for (SportType sportType : values()) {
            if (sportType.getType() == key) {
                return sportType.bandCode;
            }
        }
        // For example, key 4 finds RUNNINGMACHINE and returns 12; an unknown key gives 0.
        return 0;
    }

    public static boolean isDistanceByKey(int key) {
        for (SportType sportType : values()) {
            if (sportType.getType() == key) {
                return sportType.isDistance();
            }
        }
        // Unknown keys report no distance; FITNESS, RUNNINGMACHINE, SPINNING and YOGA also return
        // false.
        return false;
    }
}
