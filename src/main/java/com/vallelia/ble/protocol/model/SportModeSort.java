package com.vallelia.ble.protocol.model;

/**
 * The order in which the band lists its sports.
 */
public class SportModeSort {
    public SportModeSortItem[] items;

    /**
     * One sport type and its place in the list.
     */
    public static class SportModeSortItem {
        public int index;
        public int type;
    }
}
