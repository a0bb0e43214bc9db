/*
 * Loads a day's step detail and that day's week of exercise amounts, using the server when a
 * network is available and the local database otherwise. getStepDetail records the requested date
 * in curDate, then either asks the SDK to recover the week's step records or goes straight to the
 * local build. Recovered records are saved as sport rows in a background task, and every outcome
 * of the server request ends in getStepDetailFromLocal. The local build fills a 96-slot step list
 * for the day, then scans each day of the week for qualifying runs of consecutive slots to total
 * their steps and time. weekDates and cache are instance state shared by all calls.
 */
package com.vallelia.dongha_ls.presentercards;

import com.garmevio.odmframework.BusImpl;
import com.garmevio.odmframework.callback.DataCallback;
import com.garmevio.odmframework.callback.ResultCallback;
import com.garmevio.odmframework.dao.DatabaseManager;
import com.garmevio.odmframework.device.bean.AGException;
import com.garmevio.odmframework.device.bean.StepBean;
import com.garmevio.odmframework.device.networkdevice.AngleFitSdk;
import com.garmevio.odmframework.domain.HealthSportDomain;
import com.garmevio.odmframework.presenter.LywPresenterCard;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.vallelia.dongha_ls.DongHaLSApplication;
import com.vallelia.dongha_ls.datas.vo.ExerciseAmountDataVO;
import com.vallelia.dongha_ls.datas.vo.StepDetailVO;
import com.vallelia.dongha_ls.modules.home.helper.WeekOffsetHelper;
import com.vallelia.dongha_ls.util.AppPrefs;
import com.vallelia.dongha_ls.util.WeekUtils;
import com.vallelia.library.utils.AsyncTaskHelper;
import com.vallelia.library.utils.DateUtils;
import com.vallelia.library.utils.Logger;
import com.vallelia.library.utils.NetworkUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 此类用于：分时详情请求
 */
public class StepDetailPresenterCard extends LywPresenterCard {
    /**
     * Set by getStepDetail and read by the server load path to choose the week. Overlapping requests
     * overwrite it.
     */
    private Date curDate;
    /**
     * Local build results keyed by the day's long date value.
     */
    private Map<Long, StepDetailVO> cache = new HashMap<>();
    /**
     * Day values of the week being built; cleared and refilled on each local build, so concurrent
     * builds share it.
     */
    ArrayList<Long> weekDates = new ArrayList();


    public void getStepDetail(String date,DataCallback<StepDetailVO> callBack) {
        // The same date string is parsed twice: curDate feeds the server path's week start, the
        // long value drives database lookups.
        curDate = DateUtils.parseDate(date);
        long data = DateUtils.dateStringToLong(date);
        if (NetworkUtils.isNetworkAvailable(DongHaLSApplication.getInstance())) {
            getStepDetailFromServer(data, callBack);
        } else {
            getStepDetailFromLocal(data, callBack);
        }
    }

    /**
     * Parses the stored items JSON into a map from slot index to int array; malformed JSON or a
     * null result both give an empty map, so callers never get null.
     */
    private Map<Integer, int[]> sportItem(String items) {
        Map<Integer, int[]> sportMap;
        try {
            Gson gson = new Gson();
            sportMap = gson.fromJson(items, new TypeToken<Map<Integer, int[]>>() {
            }.getType());
        } catch (Exception e) {
            sportMap = new HashMap<>();
        }
        if (sportMap == null) {
            sportMap = new HashMap<>();
        }
        return sportMap;
    }


    private void getStepDetailFromLocal(long data, DataCallback<StepDetailVO> callBack) {
        HealthSportDomain sport = DatabaseManager.getInstance().getSportDomain(data);
        if (sport != null) {

            new AsyncTaskHelper().setCallback(new AsyncTaskHelper.TaskCallback() {
                @Override
                public Object doInBackground(String... strings) {
                    long today = DateUtils.currentDateLong();
                    StepDetailVO stepDetailVO = new StepDetailVO();
                    stepDetailVO.setCalories(String.valueOf(sport.getCalories()));
                    stepDetailVO.setDistance(sport.getDistances());
                    stepDetailVO.setStepDate(String.valueOf(sport.getDate()));
                    stepDetailVO.setSteps(String.valueOf(sport.getSteps()));
                    // Every slot is prefilled with 0 so set(key, ...) below can write any index
                    // from 0 to 95; a key outside that range makes ArrayList.set throw.
                    List<Float> steps = new ArrayList<>(96);
                    for (int p = 0; p < 96; p++) {
                        steps.add(p, 0.0f);
                    }
                    Map<Integer, int[]> sportMap = sportItem(sport.getItems());
                    Set<Integer> keys = sportMap.keySet();
                    for (Integer key : keys) {
                        int[] data = sportMap.get(key);
                        // Only element 0 of each slot's array, the step count, goes into the
                        // per-slot list.
                        steps.set(key, (float) data[0]);
                    }
                    stepDetailVO.setMetTimeDay(String.valueOf(sport.getTotalTime()));
                    stepDetailVO.setStepDetail(steps);
                    // The week comes from the requested date, with the week
                    // start taken from the user's first-day setting.
                    Date startDateOfWeek = WeekUtils.getStartDateOfWeek(-WeekOffsetHelper.getWeeksSince(DateUtils.parseDate(DateUtils.formatLongDate(data))), AppPrefs.getFirstDayOfWeek());
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTime(startDateOfWeek);
                    int metStepweahty = 0;
                    weekDates.clear();
                    weekDates.add(DateUtils.dateToLong(startDateOfWeek));
                    // Adds the six days after the week start, so weekDates ends with seven
                    // consecutive day values.
                    for (int j = 1; j < 7; j++) {
                        int temp = j - 0;
                        if (temp != 0) {

                            calendar.add(Calendar.DAY_OF_MONTH, 1);
                            weekDates.add(DateUtils.dateToLong(calendar.getTime()));
                        }
                    }
                    List<ExerciseAmountDataVO> vos = new ArrayList<>(7);
                    for (int i = 0; i < weekDates.size(); i++) {
                        ExerciseAmountDataVO exerciseAmountDataVO = new ExerciseAmountDataVO();
                        // Days after today still get an ExerciseAmountDataVO, left without met
                        // values, so the list always has seven entries.
                        if (weekDates.get(i) <= today) {
                            HealthSportDomain healthSportDomain = DatabaseManager.getInstance().getSportDomain(weekDates.get(i));
                            int metStep = 0;
                            int metTime = 0;
                            // Days with no row or zero steps keep met step and time at 0.
                            if (healthSportDomain != null && healthSportDomain.getSteps() > 0) {
                                Map<Integer, int[]> mets = sportItem(healthSportDomain.getItems());

                                int[] itemData;
                                int tmpStep = 0;
                                int tmpTime = 0;
                                // Consecutive present slots form a run, summing steps from element
                                // 0 and time from element 3; a missing slot ends it, and the run
                                // counts only with at least 110 steps and 10 time. For example,
                                // slots 10 to 12 with steps 50, 40, 30 and time 4 each give 120
                                // steps and 12 time, which count once slot 13 is missing.
                                for (int k = 0; k < 96; k++) {
                                    itemData = mets.get(k);
                                    if (itemData != null) {
                                        tmpTime += itemData[3];
                                        tmpStep += itemData[0];

                                    } else {
                                        if (tmpStep >= 110 && tmpTime >= 10) {
                                            metTime += tmpTime;
                                            metStep += tmpStep;
                                        }
                                        tmpStep = 0;
                                        tmpTime = 0;
                                    }
                                }
                                // Closes a run that reaches the last slot, since no missing slot
                                // follows it.
                                if (tmpStep >= 110 && tmpTime >= 10) {
                                    metTime += tmpTime;
                                    metStep += tmpStep;
                                }
                                // Qualifying steps are also totalled across the week for the
                                // top-level met step value; met time is only reported per day.
                                metStepweahty += metStep;
                            }

                            exerciseAmountDataVO.setMetTime(String.valueOf(metTime));
                            exerciseAmountDataVO.setMetStep(String.valueOf(metStep));
                        }


                        vos.add(exerciseAmountDataVO);
                    }
                    stepDetailVO.setMetStep(String.valueOf(metStepweahty));

                    stepDetailVO.setExerciseAmountDataList(vos);
                    Logger.logInfo(stepDetailVO.toString());
                    // Stored from inside the task, so the entry appears only after the build
                    // finishes.
                    cache.put(data, stepDetailVO);
                    return stepDetailVO;
                }

                @Override
                public void onPostExecute(Object o) {
                    callBack.success((StepDetailVO) o);
                }
            }).execute("");

        } else {
            Logger.info("getStepDataerror: data = " + data);
            // With no row for the requested day, no week data is built and the callback gets error
            // -1.
            callBack.error(new AGException(-1, "暂无数据"));
        }
    }

    private void getStepDetailFromServer(long dataSample, final DataCallback<StepDetailVO> callBack) {
        int year = DateUtils.yearOfLong(dataSample);
        int month = DateUtils.monthOfLong(dataSample);
        int day = DateUtils.dayOfLong(dataSample);
        // The week start comes from curDate and the first-day-of-week setting; the end is
        // weekEndLong for the sample day, clamped to today, so for the current week the request
        // ends today.
        final String startDate = DateUtils.formatDateText(WeekUtils.getStartDateOfWeek(-WeekOffsetHelper.getWeeksSince(curDate), AppPrefs.getFirstDayOfWeek()));
        long weekEnd = DateUtils.weekEndLong(year, month, day);
        long today = DateUtils.currentDateLong();
        if (weekEnd > today) {
            weekEnd = today;
        }
        final String endDate = DateUtils.formatLongDate(weekEnd);
        final long date = dataSample;
        // The result only refreshes the database: success with data saves it first, while empty
        // data and errors fall straight through, and each case ends in the local build.
        AngleFitSdk.getInstance().recoverSteps(BusImpl.getInstance().getCurrentUserId(), "", startDate, endDate, new ResultCallback<List<StepBean>>() {
            @Override
            public void success(final List<StepBean> data) {
                if (data == null || data.isEmpty()) {
                    getStepDetailFromLocal(date, callBack);


                } else {
                    new AsyncTaskHelper(new AsyncTaskHelper.TaskCallback() {
                        @Override
                        public Object doInBackground(String... strings) {
                            for (StepBean bean : data) {
                                HealthSportDomain sportDomain = new HealthSportDomain();
                                sportDomain.setUserId(BusImpl.getInstance().getCurrentUserId());
                                // Rows from the server are saved with upload flag 1, and their
                                // date strings are turned into the same long form used for
                                // lookups.
                                sportDomain.setUpload(1);
                                sportDomain.setSteps(bean.getSteps());
                                sportDomain.setDistances(bean.getDistances());
                                sportDomain.setCalories(bean.getCalories());
                                sportDomain.setTotalTime(bean.getTotalSeconds());
                                sportDomain.setItems(bean.getItems());
                                sportDomain.setDate(DateUtils.dateStringToLong(bean.getDate()));
                                DatabaseManager.getInstance().saveSportDomain(sportDomain);
                            }
                            return null;
                        }

                        @Override
                        public void onPostExecute(Object o) {
                            // Runs after all beans are saved, so the local build sees the
                            // recovered rows.
                            getStepDetailFromLocal(date, callBack);
                        }
                    }).execute("");

                }
            }

            @Override
            public void error(AGException e) {
                Logger.logInfo("getStepData" + e.getDescription() + date + "  " + startDate + "  " + endDate);
                // Failure is only logged; the caller still gets whatever the local database holds
                // for the date.
                getStepDetailFromLocal(date, callBack);
            }
        });
    }
}
