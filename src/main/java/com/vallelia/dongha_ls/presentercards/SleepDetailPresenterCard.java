/*
 * Builds a SleepDitailVO for one date: sleep and wake times, deep and light minutes with their
 * percentages, sleep stage items, and the heart rate samples inside the sleep window. With a
 * network, heart rates for the previous day and the date are recovered first, then the date's
 * sleep. After either result of each step the local build runs; offline, the local build runs at
 * once. The local build reads the stored sleep record, does its work on a background task, puts
 * the result in a map keyed by date, and delivers it through onPostExecute.
 */
package com.vallelia.dongha_ls.presentercards;

import android.text.TextUtils;

import com.garmevio.odmframework.BusImpl;
import com.garmevio.odmframework.callback.BaseCallback;
import com.garmevio.odmframework.dao.DatabaseManager;
import com.garmevio.odmframework.device.bean.AGException;
import com.garmevio.odmframework.domain.HealthHeartRateDomain;
import com.garmevio.odmframework.domain.HealthSleepDomain;
import com.garmevio.odmframework.presenter.RecoverDataPresenterCard;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.vallelia.dongha_ls.DongHaLSApplication;
import com.vallelia.dongha_ls.datas.vo.SleepDitailVO;
import com.vallelia.library.utils.AsyncTaskHelper;
import com.vallelia.library.utils.DateUtils;
import com.vallelia.library.utils.JsonUtils;
import com.vallelia.library.utils.Logger;
import com.vallelia.library.utils.NetworkUtils;
import com.vallelia.library.utils.NumberUtils;
import com.solmeza.multi.nativedatabase.HealthHeartRateItem;
import com.solmeza.multi.nativedatabase.healthSleepItem;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SleepDetailPresenterCard extends RecoverDataPresenterCard {

    /**
     * Written from the background task in getSleepDetailFromLocal and keyed by the date as a long;
     * a rebuild for the same date replaces the entry.
     */
    private Map<Long, SleepDitailVO> cache = new HashMap<>();

    private String getUserId() {
        return BusImpl.getInstance().getCurrentUserId();
    }

    public void getSleepDetail(String date, final BaseCallback<SleepDitailVO> callback) {
        // The date string becomes the long key used by the database and the cache. The
        // connectivity check only decides whether to sync first, because both paths end in the
        // local build.
        final long dateLong = DateUtils.dateStringToLong(date);
        if (NetworkUtils.isNetworkAvailable(DongHaLSApplication.getInstance())) {
            getSleepDetailFromServer(dateLong, callback);
        } else {
            getSleepDetailFromLocal(dateLong, callback);
        }
    }

    private void getSleepDetailFromLocal(final long date, final BaseCallback<SleepDitailVO> callback) {
        final HealthSleepDomain sport = DatabaseManager.getInstance().getSleepDomain(date);
        // With no stored sleep record, error -1 is reported at once on the caller's thread, and no
        // task starts.
        if (sport == null) {
            callback.error(new AGException(-1, "暂无数据"));
            return;
        }
        Logger.logInfo(sport.toString());
        AsyncTaskHelper asyncTaskHelper = new AsyncTaskHelper().setCallback(new AsyncTaskHelper.TaskCallback() {
            @Override
            public Object doInBackground(String... params) {
                SleepDitailVO sleepDitailVO = new SleepDitailVO();
                // Wake time as HH:mm from the stored end hour and minute; for example, 7 and 5
                // give 07:05.
                String time = String.format("%02d", sport.getSleepEndedTimeH()) + ":" + String.format("%02d", sport.getSleepEndedTimeM());
                sleepDitailVO.setAwakeTime(time);
                sleepDitailVO.setSleepDeep(String.valueOf(sport.getDeepSleepMinutes()));
                sleepDitailVO.setSleepShallow(String.valueOf(sport.getLightSleepMinutes()));
                // Deep sleep as a percent of total minutes, for example 105 of 420 gives 25. A
                // total of zero gives 0.
                sleepDitailVO.setSleepPercent(String.valueOf(sport.getTotalMinutes() == 0 ? 0 : Math.round(sport.getDeepSleepMinutes() * 100 / sport.getTotalMinutes())));
                sleepDitailVO.setTotalSleepTime(String.valueOf(sport.getTotalMinutes()));
                // Integer division truncates before Math.round sees the value: 130 light of 420
                // total gives 13000 / 420 = 30. The deep and light percentages therefore need not
                // add up to 100.
                sleepDitailVO.setSleepShallowPercent(String.valueOf(sport.getTotalMinutes() == 0 ? 0 : Math.round(sport.getLightSleepMinutes() * 100 / sport.getTotalMinutes())));
                int totalTime = sport.getTotalMinutes();
                int endTime = sport.getSleepEndedTimeH() * 60 + sport.getSleepEndedTimeM();
                int hour;
                int min;
                boolean twoDay = false;
                // Start is end minus total minutes. When the total exceeds the end's minute of
                // day, the sleep began the previous evening, so a day is added first. Example: end
                // 07:00 (420) with total 480 gives 1860 - 480 = 1380, so the start is 23:00 and
                // twoDay is true. End 07:00 with total 300 gives 120, a start of 02:00 on the same
                // day.
                if (endTime < totalTime) {
                    endTime = 24 * 60 + endTime;
                    int startTime = endTime - totalTime;
                    hour = startTime / 60;
                    min = startTime % 60;
                    twoDay = true;
                } else {
                    int startTime = endTime - totalTime;
                    hour = startTime / 60;
                    min = startTime % 60;
                }
                Logger.logInfo("开始时间:" + hour + ":" + min);
                time = String.format("%02d", hour) + ":" + String.format("%02d", min);
                sleepDitailVO.setSleepTime(time);
                Gson gson = new Gson();
                // The record's items field is JSON for a list of sleep items; the TypeToken keeps
                // the generic element type for Gson.
                Type listType = new TypeToken<List<healthSleepItem>>() {
                }.getType();
                List<healthSleepItem> items = gson.fromJson(sport.getItems(), listType);
                sleepDitailVO.setItems(items);
                // hour * 60 + min is the start as minutes after midnight of the start day, the
                // lower bound of the heart rate window.
                List<HealthHeartRateItem> heartRateItems = getSleepHeartRate(sport, hour * 60 + min, twoDay);
                sleepDitailVO.setHeartRateItems(heartRateItems);
                Logger.logInfo(sleepDitailVO.toString());
                // The cache write happens on the background thread, before the result is handed to
                // onPostExecute.
                cache.put(date, sleepDitailVO);
                return sleepDitailVO;
            }

            @Override
            public void onPostExecute(Object o) {
                // The result is never null here, because doInBackground always returns the built
                // object.
                callback.success((SleepDitailVO) o);
            }
        });
        asyncTaskHelper.execute("");
    }

    /**
     * Selects the heart rate samples between the sleep start (oneDayMin) and the sleep end, both
     * as minutes of day. A sample's time is a running total that starts at the record's
     * itemsStartTime and adds each offsetMinute in turn, so each offset counts from the previous
     * sample: start 60 with offsets 5 and 5 gives 65 and 70. With twoDay, the previous day's
     * samples at or after the start and the sleep date's samples at or before the end are kept.
     */
    private List<HealthHeartRateItem> getSleepHeartRate(HealthSleepDomain sport, final int oneDayMin, boolean twoDay) {
        final int sleepEndTime = sport.getSleepEndedTimeH() * 60 + sport.getSleepEndedTimeM();
        final List<HealthHeartRateItem> heartRateList = new ArrayList<>();
        if (twoDay) {
            // Builds the previous calendar day field by field; DateUtils months are 1-based and
            // Calendar months are 0-based, hence the - 1.
            Calendar cal = Calendar.getInstance();
            cal.set(Calendar.YEAR, DateUtils.yearOfLong(sport.getDate()));
            cal.set(Calendar.MONTH, DateUtils.monthOfLong(sport.getDate()) - 1);
            cal.set(Calendar.DAY_OF_MONTH, DateUtils.dayOfLong(sport.getDate()));
            cal.add(Calendar.DAY_OF_MONTH, -1);
            long yDate = DateUtils.dateToLong(cal.getTime());
            HealthHeartRateDomain heartRateDomain = DatabaseManager.getInstance().getHeartRateDomain(yDate);
            HealthHeartRateDomain domain = DatabaseManager.getInstance().getHeartRateDomain(sport.getDate());
            if (heartRateDomain != null && !TextUtils.isEmpty(heartRateDomain.getItems())) {
                int minute = 0;
                if (heartRateDomain.getItemsStartTime() != null) {
                    minute = NumberUtils.parseIntOrZero(heartRateDomain.getItemsStartTime());
                }
                Logger.logInfo("sleepHeartRate-->" + heartRateDomain.getItems());
                List<HealthHeartRateItem> sportItemList = JsonUtils.parseList(heartRateDomain.getItems(), HealthHeartRateItem.class);
                if (sportItemList != null && sportItemList.size() > 0) {
                    for (int i = 0; i < sportItemList.size(); i++) {
                        HealthHeartRateItem item = sportItemList.get(i);
                        int offsetMinute = item.getOffsetMinute();
                        minute += offsetMinute;
                        // The evening part has no upper bound, because every sample after the
                        // start on the previous day lies inside the sleep.
                        if (minute >= oneDayMin) {
                            heartRateList.add(item);
                        }
                    }
                }
            }
            if (domain != null && !TextUtils.isEmpty(domain.getItems())) {
                List<HealthHeartRateItem> sportItemList = JsonUtils.parseList(domain.getItems(), HealthHeartRateItem.class);
                int minute = 0;
                if (domain.getItemsStartTime() != null) {
                    minute = NumberUtils.parseIntOrZero(domain.getItemsStartTime());
                }
                if (sportItemList != null && sportItemList.size() > 0) {
                    for (int i = 0; i < sportItemList.size(); i++) {
                        HealthHeartRateItem item = sportItemList.get(i);
                        int offsetMinute = item.getOffsetMinute();
                        minute += offsetMinute;
                        if (minute <= sleepEndTime) {
                            // Adds 1440 to the kept item's own offsetMinute; the running total
                            // used in the comparison was already computed from the old value.
                            item.setOffsetMinute(item.getOffsetMinute() + 24 * 60);
                            heartRateList.add(item);
                        }
                    }
                }
            }
        } else {
            // A same-day sleep reads one record and keeps samples whose running minute lies
            // between start and end, both inclusive.
            HealthHeartRateDomain domain = DatabaseManager.getInstance().getHeartRateDomain(sport.getDate());
            if (domain != null) {
                List<HealthHeartRateItem> sportItemList = JsonUtils.parseList(domain.getItems(), HealthHeartRateItem.class);
                int minute = 0;
                if (domain.getItemsStartTime() != null) {
                    minute = NumberUtils.parseIntOrZero(domain.getItemsStartTime());
                }
                if (sportItemList != null && sportItemList.size() > 0) {
                    for (int i = 0; i < sportItemList.size(); i++) {
                        HealthHeartRateItem item = sportItemList.get(i);
                        int offsetMinute = item.getOffsetMinute();
                        minute += offsetMinute;
                        if (minute >= oneDayMin && minute <= sleepEndTime) {
                            heartRateList.add(item);
                        }
                    }
                }
            }
        }
        return heartRateList;
    }

    private void getSleepDetailFromServer(final long date, final BaseCallback<SleepDitailVO> callback) {
        // Heart rates are recovered from the previous day through the sleep date, matching the two
        // records the heart rate selection may read; sleep is recovered for the date itself only.
        final String dateStr = DateUtils.formatLongDate(date);
        int year = DateUtils.yearOfLong(date);
        int month = DateUtils.monthOfLong(date);
        int day = DateUtils.dayOfLong(date);
        Calendar cal = Calendar.getInstance();
        cal.set(year, month - 1, day);
        cal.add(Calendar.DAY_OF_MONTH, -1);
        String yDate = DateUtils.formatLongDate(DateUtils.dateToLong(cal.getTime()));
        // The sleep recovery runs on success and on error alike, so a failed heart rate sync still
        // leads to a build from whatever is stored.
        recoverHeartRatesAndSave(yDate, dateStr, new BaseCallback() {
            @Override
            public void success(Object result) {
                recoverSleepsAndSave(dateStr, dateStr, new SleepDetailPresenterCard.MyCallBack(date, callback));
            }

            @Override
            public void error(AGException e) {
                recoverSleepsAndSave(dateStr, dateStr, new SleepDetailPresenterCard.MyCallBack(date, callback));
            }
        });
    }

    /**
     * Links the end of the sleep recovery to the local build. A failed sleep recovery falls back
     * to the local database too.
     */
    class MyCallBack implements BaseCallback {

        /**
         * The long date key passed back into getSleepDetailFromLocal.
         */
        public long date;
        BaseCallback<SleepDitailVO> callback;

        public MyCallBack(long date, BaseCallback<SleepDitailVO> callback) {
            this.date = date;
            this.callback = callback;
        }

        @Override
        public void success(Object result) {
            // Both results read the local database, so the caller gets stored data even after a
            // failed sync, or error -1 when nothing is stored for the date.
            getSleepDetailFromLocal(date, callback);
        }

        @Override
        public void error(AGException e) {
            getSleepDetailFromLocal(date, callback);
        }
    }
}
