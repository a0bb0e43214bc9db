/*
 * Maps five view kinds to the fixed integer codes 0 through 4. value() returns a constant's code,
 * and the static valueOf(int) turns a code back into its constant.
 */
package com.vallelia.dongha_ls.modules.home.other;

/**
 * 全局View的type类
 */
public enum ViewType {

    STEP(0),//运动
    SLEEP(1),
    HEART(2),
    BLOOD(3),
    WEIGHT(4);

    private int value = 0;

    ViewType(int value) {
        this.value = value;
    }

    /**
     * This overloads the built-in valueOf(String). Any code outside 0–4 returns null instead of
     * throwing, so callers must check the result.
     */
    public static ViewType valueOf(int value) {
        switch (value) {
            case 0:
                return STEP;
            case 1:
                return SLEEP;
            case 2:
                return HEART;
            case 3:
                return BLOOD;
            case 4:
                return WEIGHT;
            default:
                return null;
        }
    }

    public int value() {
        return this.value;
    }
}
