/*
 * Builds the home-screen summary of steps, sleep and heart rate for today, and fetches multi-day
 * goal-completion lists. getMainData picks the server or the local path by network state. A server
 * reply is parsed into the shared dongHaMainDataVO field and its raw JSON is cached in SpUtils
 * under a key prefixed with the current user id. A failed or empty reply falls back to the local
 * path, which re-parses that cache or else fills the sub-objects from today's database rows. The
 * step, sleep and heart-rate goal methods each parse a JSON array of GoalCompleVo with Gson.
 */
package com.vallelia.dongha_ls.presentercards;

import android.text.TextUtils;

import com.garmevio.odmframework.BusImpl;
import com.garmevio.odmframework.callback.BaseCallback;
import com.garmevio.odmframework.callback.ResultCallback;
import com.garmevio.odmframework.dao.DatabaseManager;
import com.garmevio.odmframework.device.bean.AGException;
import com.garmevio.odmframework.device.networkdevice.AngleFitSdk;
import com.garmevio.odmframework.domain.HealthHeartRateDomain;
import com.garmevio.odmframework.domain.HealthSleepDomain;
import com.garmevio.odmframework.domain.HealthSportDomain;
import com.garmevio.odmframework.presenter.LywPresenterCard;
import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.vallelia.ble.data.manage.database.HealthSleepItem;
import com.vallelia.ble.data.manage.database.HealthSportItem;
import com.vallelia.dongha_ls.DongHaLSApplication;
import com.vallelia.dongha_ls.datas.SleepDataVO;
import com.vallelia.dongha_ls.datas.vo.DongHaMainDataVO;
import com.vallelia.dongha_ls.datas.vo.GoalCompleVo;
import com.vallelia.dongha_ls.datas.vo.HeartDataVO;
import com.vallelia.dongha_ls.datas.vo.HeartRateListVo;
import com.vallelia.dongha_ls.datas.vo.StepCardDataVO;
import com.vallelia.library.utils.AsyncTaskHelper;
import com.vallelia.library.utils.DateUtils;
import com.vallelia.library.utils.FileLogUtils;
import com.vallelia.library.utils.Logger;
import com.vallelia.library.utils.NetworkUtils;
import com.vallelia.library.utils.SpUtils;
import com.vallelia.library.utils.StringUtils;
import com.solmeza.multi.nativedatabase.healthSleepItem;

import java.util.ArrayList;
import java.util.List;

public class DongHaMainPresenterCard extends LywPresenterCard {
    // 首页数据
    DongHaMainDataVO dongHaMainDataVO = new DongHaMainDataVO();
    /**
     * Shared by getSleepData and getHeartRateData to parse the JSON item strings stored in the
     * database rows.
     */
    Gson gson = new Gson();

    /**
     * 获取数据
     */
    public void getMainData(final BaseCallback<DongHaMainDataVO> callback) {
        // The source is chosen once, at call time; with no network the server is never tried.
        if (NetworkUtils.isNetworkAvailable(DongHaLSApplication.getInstance())) {
            getMainDataFromServerByRank(callback);
        } else {
            getMainDataFromLocalByRank(callback);
        }
    }

    /**
     * 从服务器上获取数据
     */
    private void getMainDataFromServerByRank(final BaseCallback<DongHaMainDataVO> callback) {
        // The server is asked for the ranking data of today's date only.
        String date = DateUtils.currentDate();
        AngleFitSdk.getInstance().getDongHaMainDataByRank(date, new ResultCallback<String>() {

            @Override
            public void error(AGException e) {
                FileLogUtils.writeHomeDataLog("首页数据从服务器获取失败：" + e.getDescription());
                // A server failure still reaches the caller, through the cached JSON or today's
                // database rows.
                getMainDataFromLocalByRank(callback);
            }

            @Override
            public void success(String homeData) {
                FileLogUtils.writeHomeDataLog("首页数据从服务器获取成功：" + homeData);
                // With no callback the method returns before parsing, so the reply is neither
                // applied to the field nor cached.
                if (callback == null) {
                    return;
                }
                // An empty reply is handled like a failure, so an empty string never overwrites
                // the cache.
                if (TextUtils.isEmpty(homeData)) {
                    getMainDataFromLocalByRank(callback);
                } else {
                    // Parsing also stores the raw JSON, so the next offline call can rebuild the
                    // same data.
                    resovleDongHaRankData(homeData);
                    callback.success(dongHaMainDataVO);
                }
            }
        });
    }

    /**
     * 获取多天步数达标数据
     */
    public void getStepInstancesDate(String startDate, String endDate, final BaseCallback<List<GoalCompleVo>> callback) {
        AngleFitSdk.getInstance().getStepDatasDate(BusImpl.getInstance().getCurrentUserId(), startDate, endDate, new ResultCallback<String>() {
            @Override
            public void success(String s) {
                // The raw reply is cached under a fixed key without the user id, before it is
                // parsed.
                SpUtils.putValue("ACHIVEMENT_DATELIST_KEY", s);
                Logger.info("success: " + s.toString());
                Gson gson = new Gson();
                // The reply must be a JSON array of GoalCompleVo; a malformed reply makes Gson
                // throw before the callback runs.
                List<GoalCompleVo> list = gson.fromJson(s, new TypeToken<List<GoalCompleVo>>() {
                }.getType());
                if (callback == null) {
                    return;
                }
                callback.success(list);
            }

            @Override
            public void error(AGException e) {

            }
        });
    }

    /**
     * 获取多天睡眠达标数据
     */
    public void getSleepInstancesDate(String startDate, String endDate, final BaseCallback<List<GoalCompleVo>> callback) {
        AngleFitSdk.getInstance().getSleepDatasDate(BusImpl.getInstance().getCurrentUserId(), startDate, endDate, new ResultCallback<String>() {
            @Override
            public void success(String s) {
                // Unlike the step and heart-rate lists, the sleep list is not written to SpUtils.
                Logger.info("success: " + s.toString());
                Gson gson = new Gson();
                List<GoalCompleVo> list = gson.fromJson(s, new TypeToken<List<GoalCompleVo>>() {
                }.getType());
                if (callback == null) {
                    return;
                }
                callback.success(list);
            }

            @Override
            public void error(AGException e) {

            }
        });
    }

    /**
     * 获取多天心率
     */
    public void getHertInstancesDate(String startDate, String endDate, final BaseCallback<List<GoalCompleVo>> callback) {
        AngleFitSdk.getInstance().gethertDatasDate(BusImpl.getInstance().getCurrentUserId(), startDate, endDate, new ResultCallback<String>() {
            @Override
            public void success(String s) {
                // Cached under a fixed key without the user id, as the step list is.
                SpUtils.putValue("HEART_DATELIST_KEY",s);
                Logger.info("success: " + s.toString());
                Gson gson = new Gson();
                List<GoalCompleVo> list = gson.fromJson(s, new TypeToken<List<GoalCompleVo>>() {
                }.getType());
                if (callback == null) {
                    return;
                }
                callback.success(list);
            }

            @Override
            public void error(AGException e) {

            }
        });
    }

    /**
     * 解析首页排名的json数据，并保存到本地
     */
    private void resovleDongHaRankData(String homeData) {
        // fastjson builds a new object, so any sub-objects the local helpers filled before are
        // dropped.
        dongHaMainDataVO = JSON.parseObject(homeData, DongHaMainDataVO.class);
        // The key is the user id followed by a constant, so each user keeps a separate cached
        // copy.
        SpUtils.putValue(BusImpl.getInstance().getCurrentUserId() + "DONG_HA_MIAN_DATA_KEY", homeData);
        Logger.info("save dongha " + SpUtils.getValue(BusImpl.getInstance().getCurrentUserId() + "DONG_HA_MIAN_DATA_KEY", ""));
    }

    /**
     * 从本地取数据
     */
    public void getMainDataFromLocalByRank(final BaseCallback<DongHaMainDataVO> callback) {
        // The callback is called from inside doInBackground and onPostExecute does nothing, so the
        // result is delivered from the background step of the helper.
        AsyncTaskHelper asyncTaskHelper = new AsyncTaskHelper().setCallback(new AsyncTaskHelper.TaskCallback() {
            @Override
            public Object doInBackground(String... args) {
                // Holds the cached home JSON written by resovleDongHaRankData, not a date.
                String date = (String) SpUtils.getValue(BusImpl.getInstance().getCurrentUserId() + "DONG_HA_MIAN_DATA_KEY", "");
                // A cached server reply wins over the database; today's rows are read only when
                // this user has no cache.
                if (StringUtils.isNotBlankOrNull(date)) {
                    resovleDongHaRankData(date);
                } else {
                    // Each helper gets the current sub-object, which may be null, and attaches a
                    // new one when it is.
                    getStepData(dongHaMainDataVO, dongHaMainDataVO.getSportVo());
                    getSleepData(dongHaMainDataVO, dongHaMainDataVO.getSleepVo());
                    getHeartRateData(dongHaMainDataVO, dongHaMainDataVO.getHeartRateVo());
                }
                if (callback != null) {
                    callback.success(dongHaMainDataVO);
                }
                return null;
            }

            @Override
            public void onPostExecute(Object result) {
            }
        });
        asyncTaskHelper.execute("");
    }

    /**
     * 获取步数数据
     *
     * @param homeDataVO 业务Vo
     * @param vo         步数Vo
     */
    private void getStepData(DongHaMainDataVO homeDataVO, StepCardDataVO vo) {
        // A new object is attached to the home data so the writes below reach it.
        if (vo == null) {
            vo = new StepCardDataVO();
            homeDataVO.setSportVo(vo);
        }
        HealthSportDomain healthSportStepItem = DatabaseManager.getInstance().getSportDomain(DateUtils.currentDateLong());
        // With no summary row for today the card keeps its defaults and no per-item data is read.
        if (healthSportStepItem == null) {
            return;
        }
        // Maximum and last value are both today's total step count.
        vo.setMaxValue(healthSportStepItem.getSteps() + "");
        vo.setLastValue(String.valueOf(healthSportStepItem.getSteps()));
        vo.setCalories(String.valueOf(healthSportStepItem.getCalories()));
        vo.setDistances(String.valueOf(healthSportStepItem.getDistances()));
        vo.setTotalSeconds(String.valueOf(healthSportStepItem.getTotalTime()));

        List<HealthSportItem> healthStepItems = DatabaseManager.getInstance().getSportItems(DateUtils.currentDateLong());
        // Slots are filled in list order from index 0; slots with no matching item stay 0.
        float[] stepItems = new float[96];
        int k = 0;
        // Stays true for an empty list too. For counts [0, 0, 120] it turns false, so the array
        // with 120 at index 2 is kept and lastDate is set. For counts that are all zero the step
        // items are cleared and lastDate is left as it was.
        boolean allStepCountIsZero = true;
        // A null list leaves the step items and lastDate unchanged.
        if (healthStepItems != null) {
            for (HealthSportItem healthSportItem : healthStepItems) {
                stepItems[k] = healthSportItem.getStepCount();
                if (healthSportItem.getStepCount() != 0) {
                    allStepCountIsZero = false;
                }
                k++;
            }
            if (!allStepCountIsZero) {
                vo.setLastDate(DateUtils.currentDate());
                vo.setStepItems(stepItems);
            } else {
                vo.setStepItems(null);
            }
        }
    }

    /**
     * 获取睡眠的数据
     */
    private void getSleepData(DongHaMainDataVO homeDataVO, SleepDataVO vo) {
        if (vo == null) {
            vo = new SleepDataVO();
            homeDataVO.setSleepVo(vo);
        }
        HealthSleepDomain healthSleepDomain = DatabaseManager.getInstance().getSleepDomain(DateUtils.currentDateLong());
        if (healthSleepDomain == null) {
            return;
        }
        // Maximum and last value are both the stored total minutes.
        vo.setMaxValue(healthSleepDomain.getTotalMinutes() + "");
        vo.setLastValue(healthSleepDomain.getTotalMinutes() + "");

        List<HealthSleepItem> mItem = null;
        if (healthSleepDomain != null) {
            try {
                // The items column is a JSON string; if it fails to parse, mItem stays null and
                // the segment list is skipped.
                mItem = gson.fromJson(healthSleepDomain.getItems(), new TypeToken<List<HealthSleepItem>>() {
                }.getType());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The total sleep time is the sum of segment offsets, for example 30 + 90 + 45 = 165, not
        // the stored total minutes.
        int itemTotalOffset = 0;
        if (mItem != null && !mItem.isEmpty()) {
            List<healthSleepItem> sleepItem = new ArrayList<healthSleepItem>();
            for (HealthSleepItem item : mItem) {
                // Each database item is copied into the native healthSleepItem type, keeping only
                // status and offset.
                healthSleepItem hsi = new healthSleepItem();
                hsi.setSleepStatus(item.getSleepStatus());
                hsi.setOffsetMinute(item.getOffsetMinute());
                itemTotalOffset = itemTotalOffset + item.getOffsetMinute();
                sleepItem.add(hsi);
            }
            // The total, list and date are set only when at least one segment was parsed.
            vo.setTotalSleepTime(itemTotalOffset);
            vo.setItemList(sleepItem);
            vo.setLastDate(DateUtils.currentDate());
        }
    }

    /**
     * 获取心率数据
     */
    private void getHeartRateData(DongHaMainDataVO homeDataVO, HeartDataVO vo) {
        if (vo == null) {
            vo = new HeartDataVO();
            homeDataVO.setHeartRateVo(vo);
        }
        HealthHeartRateDomain healthHeartRateDomain = DatabaseManager.getInstance().getHeartRateDomain(DateUtils.currentDateLong());
        if (healthHeartRateDomain == null) {
            return;
        }
        // The resting (silent) heart rate is used as both the last and the maximum value.
        vo.setLastValue(healthHeartRateDomain.getSilentHeartRate() + "");
        vo.setMaxValue(healthHeartRateDomain.getSilentHeartRate() + "");

        String items = healthHeartRateDomain.getItems();
        List<HeartRateListVo> list = gson.fromJson(items, new TypeToken<List<HeartRateListVo>>() {
        }.getType());
        List<int[]> heartRateItems = new ArrayList<>();
        if (list != null) {
            int heartRateCount = list.size();
            for (int i = 0; i < heartRateCount; i++) {
                HeartRateListVo itemVo = list.get(i);
                int[] heartRate = new int[2];
                // Only the first point is made absolute by adding the start time; later points
                // keep their offsets. Start "480" with offsets 5 and 10 gives [485, v] and [10,
                // v]. The start time must be a numeric string.
                if (i == 0) {
                    heartRate[0] = Integer.valueOf(healthHeartRateDomain.getItemsStartTime()) + itemVo.getOffsetMinute();
                } else {
                    heartRate[0] = itemVo.getOffsetMinute();
                }
                heartRate[1] = itemVo.getHeartRaveValue();
                heartRateItems.add(heartRate);
            }
        }
        // The [minute, value] pairs are stored as JSON, and the date is set even when the item
        // list was null.
        vo.setLastItems(com.vallelia.library.utils.JsonUtils.toJson2(heartRateItems));
        vo.setLastDate(DateUtils.currentDate());
    }

}
