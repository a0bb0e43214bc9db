/*
 * Gives the stats pages the span since the user registered, plus goal completion lists for steps,
 * heart rate and sleep over a date range. getPageCount and getDateRange both read the user's
 * created date-time and use the part before the first space as the date. getDateRange also stores
 * that date as a timestamp string in registeredDays. Each load method asks the module for a range
 * and passes the list it returns to GoalListView.showCompletedGoals.
 */
package com.vallelia.dongha_ls.modules.home.presenter;

import android.text.TextUtils;

import com.garmevio.odmframework.callback.BaseCallback;
import com.garmevio.odmframework.dao.DatabaseManager;
import com.garmevio.odmframework.device.bean.AGException;
import com.garmevio.odmframework.domain.UserInfoDomain;
import com.vallelia.dongha_ls.base.BasePresenter;
import com.vallelia.dongha_ls.datas.vo.GoalCompleVo;
import com.vallelia.library.utils.DateUtils;
import com.vallelia.library.utils.Logger;
import com.vallelia.library.utils.StringUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class HomeStatsPresenter extends BasePresenter<GoalListView> {

    /**
     * Set only by getDateRange, as the decimal string of the parsed registration date.
     */
    private String registeredDays;    //注册日期的时间戳

    /***
     * 获取自注册以来的总天数
     */
    public int getPageCount() {
        // An empty created date gives 0 pages; otherwise DateUtils.pagesBetween counts pages from
        // the registration date to now.
        String createdDateime = DatabaseManager.getInstance().getUserInfo().getCreatedDateime();
        int gap = 0;
        if (!TextUtils.isEmpty(createdDateime)) {
            String[] split = createdDateime.split(" ");
            Date date2 = DateUtils.parseDate(split[0]);
            Logger.logInfo(" debug_log  注册日期 " + split[0]);
            Date date3 = new Date();
            gap = DateUtils.pagesBetween(date2, date3);
        }
        return gap;
    }


    /***
     * 获取时间区间
     */
    public List<String> getDateRange() {
        // Returns start then end. A created value with exactly one space, such as date and time,
        // gives the registration date formatted by formatDigitsDate, then today formatted by
        // formatDateText.
        List<String> dateRange = new ArrayList<>();
        UserInfoDomain userInfo = getDataManager().getCurrentUser();
        if (userInfo != null) {
            String createdDateime = userInfo.getCreatedDateime();
            if (StringUtils.isNotBlankOrNull(createdDateime)) {
                String[] split = createdDateime.split(" ");
                if (split.length == 2) {
                    registeredDays = String.valueOf(DateUtils.dateStringToLong(split[0]));
                    String time = DateUtils.formatDigitsDate(registeredDays);
                    dateRange.add(time);
                    dateRange.add(DateUtils.formatDateText(new Date()));
                }
            }
        }


        // Any other case, including a missing user, falls back to today twice, so the list always
        // has exactly two entries.
        if (dateRange.size() == 0) {
            String curTime = DateUtils.formatDateText(new Date());
            dateRange.add(curTime);
            dateRange.add(curTime);
        }
        return dateRange;
    }

    /**
     * 获取日期区间的计步类数据详情
     */
    public void loadStepInstances(String date, String date2) {
        // Step data from date to date2 is shown as received while the view is attached.
        getModule().getStepInstancesDate(date, date2, new BaseCallback<List<GoalCompleVo>>() {
            @Override
            public void success(List<GoalCompleVo> object) {
                if (isViewAttached()) {
                    getView().showCompletedGoals(object);

                }
            }

            // On error the view is given an empty list, so earlier data is not shown for this range.
            @Override
            public void error(AGException error) {
                if (isViewAttached()) {
                    getView().showCompletedGoals(new ArrayList<GoalCompleVo>());
                }
            }
        });

    }


    /**
     * 获取日期区间的心率数据详情
     */
    public void loadHeartInstances(String date, String date2) {
        // Heart-rate data; on error the view is not called, so it keeps what it last showed.
        getModule().getHertInstancesDate(date, date2, new BaseCallback<List<GoalCompleVo>>() {
            @Override
            public void success(List<GoalCompleVo> object) {
                if (isViewAttached()) {
                    getView().showCompletedGoals(object);

                }
            }

            @Override
            public void error(AGException error) {

            }
        });
    }


    /***
     * 获取日期区间的睡眠详情
     */
    public void loadSleepInstances(String date, String date2) {
        // Sleep data follows the same rule: success shows the list, and an error leaves the view
        // as it was.
        getModule().getSleepInstancesDate(date, date2, new BaseCallback<List<GoalCompleVo>>() {
            @Override
            public void success(List<GoalCompleVo> object) {
                if (isViewAttached()) {
                    getView().showCompletedGoals(object);
                }
            }

            @Override
            public void error(AGException error) {

            }
        });
    }

}
