package com.garmevio.odmframework.device.bean;

import java.util.List;

/**
 * The sport history summary (sportsHistory/summary3): overall totals, totals per month and the
 * records.
 */
public class SportHistorySummaryBean {

    private CountBean count;
    private List<SportHistoryForMonthBean> monthCount;
    private List<SprotHistoryItemBean> sprotsHistory;

    public CountBean getCount() {
        return count;
    }

    public List<SportHistoryForMonthBean> getMonthCount() {
        return monthCount;
    }

    public List<SprotHistoryItemBean> getSprotsHistory() {
        return sprotsHistory;
    }

    /**
     * Overall totals: records this week (count), all records (totalCount), minutes, calories and
     * distance.
     */
    public static class CountBean {

        private int count;
        private int totalCount;
        private int minute;
        private int calorie;
        private float distance;

        public int getCount() {
            return count;
        }

        public int getTotalCount() {
            return totalCount;
        }

        public int getMinute() {
            return minute;
        }

        public int getCalorie() {
            return calorie;
        }

        public float getDistance() {
            return distance;
        }
    }
}
