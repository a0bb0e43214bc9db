/*
 * Builds the heart-rate detail for one day: resting rate, average, maximum, minimum, zone minutes
 * and a 288-slot timeline of 5-minute buckets covering 1440 minutes. With a network, the server's
 * records are first saved into the local database; on success or failure the result is then always
 * built by getHeartRateDetailFromLocal. The local path reads the day's row, computes the
 * statistics and places the points into slots with getResultList, all inside an AsyncTaskHelper
 * task. The result goes to callback.success in onPostExecute, or to callback.error when the day
 * has no row.
 */
package com.vallelia.dongha_ls.presentercards;

import com.garmevio.odmframework.BusImpl;
import com.garmevio.odmframework.callback.BaseCallback;
import com.garmevio.odmframework.callback.ResultCallback;
import com.garmevio.odmframework.dao.DatabaseManager;
import com.garmevio.odmframework.device.bean.AGException;
import com.garmevio.odmframework.device.bean.HeartRateBean;
import com.garmevio.odmframework.device.networkdevice.AngleFitSdk;
import com.garmevio.odmframework.domain.HealthHeartRateDomain;
import com.garmevio.odmframework.presenter.LywPresenterCard;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.vallelia.dongha_ls.DongHaLSApplication;
import com.vallelia.dongha_ls.datas.vo.HeartRateDetailVO;
import com.vallelia.library.utils.AsyncTaskHelper;
import com.vallelia.library.utils.DateUtils;
import com.vallelia.library.utils.Logger;
import com.vallelia.library.utils.NetworkUtils;
import com.solmeza.multi.nativedatabase.HealthHeartRateItem;

import java.util.ArrayList;
import java.util.List;

public class HeartRateDetailPresenterCard extends LywPresenterCard {

    /**
     * 获取某天的心率详情数据
     *
     * @param callback 回调
     */
    public void getHeartRateDetail(String date, final BaseCallback<HeartRateDetailVO> callback) {
        // The date string is converted once, and both paths work from this long value.
        long longDate = DateUtils.dateStringToLong(date);
        if ((NetworkUtils.isNetworkAvailable(DongHaLSApplication.getInstance()))) {
            getHeartRateDetailFromServer(longDate, callback);
        } else {
            getHeartRateDetailFromLocal(longDate, callback);
        }
    }

    /**
     * 从本地获取心率详情
     */
    private void getHeartRateDetailFromLocal(final long longDate, final BaseCallback<HeartRateDetailVO> callback) {
        // This read happens before the background task starts; with no row the error goes out at
        // once with code -1. The callback must be non-null here.
        final HealthHeartRateDomain slefHeartRateStepDomain = DatabaseManager.getInstance().getHeartRateDomain(longDate);
        if (slefHeartRateStepDomain == null) {
            callback.error(new AGException(-1, "没有数据"));
            return;
        }
        AsyncTaskHelper asyncTaskHelper = new AsyncTaskHelper().setCallback(new AsyncTaskHelper.TaskCallback() {

            @Override
            public Object doInBackground(String... params) {
                HeartRateDetailVO heartRateVo = new HeartRateDetailVO();
                heartRateVo.setRestHeartRate(String.valueOf(slefHeartRateStepDomain.getSilentHeartRate()));

                // A null start time leaves the VO's default, which getResultList then handles as
                // "no start time".
                if (slefHeartRateStepDomain.getItemsStartTime() != null) {
                    heartRateVo.setItemsStartTime(slefHeartRateStepDomain.getItemsStartTime());
                }
                List<HealthHeartRateItem> mItemList = new ArrayList<>();

                try {
                    Gson gson = new Gson();
                    // If parsing throws, the empty list assigned above is kept; a null result, as
                    // from empty JSON, is replaced just below.
                    mItemList = gson.fromJson(slefHeartRateStepDomain.getItems(), new TypeToken<List<HealthHeartRateItem>>() {
                    }.getType());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (mItemList == null) {
                    mItemList = new ArrayList<>();
                }
                Logger.logInfo("getHeartRateDetailFromLocal:" + mItemList.toString());
                int itemsCount = mItemList.size();
                int totalHeartRate = 0;
                int maxHeartRate = 0;
                int minHeartRate = 0;
                // Becomes true at the first positive reading, which seeds the minimum, so zero
                // readings never lower it. Readings 0, 72, 65, 0, 80 give max 80, min 65, total
                // 217, and average 217 / 5 = 43, since zeros still count toward the average.
                boolean isFirst = false;
                for (int i = 0; i < itemsCount; i++) {
                    HealthHeartRateItem itemVo = mItemList.get(i);
                    totalHeartRate = totalHeartRate + itemVo.getHeartRaveValue();
                    maxHeartRate = Math.max(maxHeartRate, itemVo.getHeartRaveValue());
                    if (isFirst) {
                        if (itemVo.getHeartRaveValue() > 0) {
                            minHeartRate = Math.min(minHeartRate, itemVo.getHeartRaveValue());
                        }
                    } else {
                        if (itemVo.getHeartRaveValue() > 0) {
                            minHeartRate = itemVo.getHeartRaveValue();
                            isFirst = true;
                        }
                    }

                }
                // Uses the VO's start time, which may still be the default when the row had none.
                List<HealthHeartRateItem> resultList = getResultList(heartRateVo.getItemsStartTime(),mItemList);
                // Integer division truncates; an empty list yields "0" instead of dividing by
                // zero.
                heartRateVo.setAvgHeartRate(itemsCount == 0 ? String.valueOf("0") : String.valueOf(totalHeartRate / itemsCount));
                heartRateVo.setMaxHeartRate(String.valueOf(maxHeartRate));
                heartRateVo.setMinHeartRate(String.valueOf(minHeartRate));
                heartRateVo.setBurnFatMinutes(slefHeartRateStepDomain.getBurnFatMinutes());//燃脂时长
                heartRateVo.setLimitMinutes(slefHeartRateStepDomain.getLimitMinutes());
                heartRateVo.setAerobicMinutes(slefHeartRateStepDomain.getAerobicMinutes());
                heartRateVo.setAnaerobicMinutes(slefHeartRateStepDomain.getAnaerobicMins());
                heartRateVo.setWarmUpMinutes(slefHeartRateStepDomain.getWarmUpMins());
                heartRateVo.setItemList(resultList);
                return heartRateVo;
            }

            @Override
            public void onPostExecute(Object result) {
                // The VO built in doInBackground is delivered here.
                callback.success((HeartRateDetailVO) result);
            }
        });
        asyncTaskHelper.execute("");
    }

    // 将心率点按5分钟一格放入288格的列表
    private List<HealthHeartRateItem> getResultList(String itemsStartTime,List<HealthHeartRateItem> mItemList){
        // All 288 slots are created up front, so slots without a reading keep the default item.
        List<HealthHeartRateItem> list = new ArrayList<HealthHeartRateItem>();
        for (int i = 0; i< 288; i++) {
            list.add(new HealthHeartRateItem());
        }
        // With no start time, the first item's offset only sets the base slot and its reading is
        // not placed. Offsets 480, 5, 10 give base 96 and place the second and third readings at
        // slots 97 and 99.
        if (itemsStartTime == null ||itemsStartTime.equals("0") || itemsStartTime.equals("")){
            int position = 0;
            int startAddPositon = 0;
            for (int i =0;i<mItemList.size();i++){
                if (i == 0) {
                    int off = mItemList.get(i).getOffsetMinute();
                    position = off / 5;
                } else {
                    int off = mItemList.get(i).getOffsetMinute();
                    // Each offset is divided by 5 before summing, so offsets under 5 minutes add
                    // nothing. Two offsets of 3 both land in the same slot, and the later reading
                    // overwrites the earlier one.
                    startAddPositon = startAddPositon + off / 5;
                    int port = position + startAddPositon;
                    // Points outside the day are skipped, and the loop goes on with the next one.
                    if (port >= 288 || port < 0) {
                        continue;
                    }
                    list.get(port).setHeartRaveValue(mItemList.get(i).getHeartRaveValue());
                }
            }
        } else{
            // The start time is taken as a minute count and must be numeric, or parseInt throws.
            // Start "360" with offsets 0, 5, 5 fills slots 72, 73 and 74, and here the first item
            // is placed too.
            int startPosition = Integer.parseInt(itemsStartTime)/ 5;
            int position = 0;
            for (int i=0;i<mItemList.size();i++){
                int offMinute = mItemList.get(i).getOffsetMinute();
                position = position + offMinute / 5;
                int port = startPosition + position;
                if (port >= 288 || port < 0) {
                    continue;
                }
                list.get(port).setHeartRaveValue(mItemList.get(i).getHeartRaveValue());
            }
        }
        return list;
    }

    /**
     * 从服务器获取心率详情
     */
    private void getHeartRateDetailFromServer(final long longDate, final BaseCallback<HeartRateDetailVO> callback) {
        // The same date is passed as start and end, so one day is requested.
        String dateStr = DateUtils.formatLongDate(longDate);
        AngleFitSdk.getInstance().recoverHeartRates(BusImpl.getInstance().getCurrentUserId(), "", dateStr, dateStr, new ResultCallback<List<HeartRateBean>>() {
            @Override
            public void success(final List<HeartRateBean> result) {
                Logger.debug("从服务器获取心率详情成功。。。");
                AsyncTaskHelper task = new AsyncTaskHelper(new AsyncTaskHelper.TaskCallback() {

                    @Override
                    public Object doInBackground(String... params) {
                        // A null or empty result saves nothing, but onPostExecute still reads the
                        // local database.
                        if (result != null && !result.isEmpty()) {
                            for (HeartRateBean bean : result) {
                                HealthHeartRateDomain domain = new HealthHeartRateDomain();
                                domain.setUserId(BusImpl.getInstance().getCurrentUserId());
                                domain.setUpload(1);
                                domain.setLimitMinutes(bean.getLimitMinutes());
                                domain.setLimitThreshold(bean.getLimitThreshold());
                                domain.setAerobicMinutes(bean.getAerobicMinutes());
                                domain.setAerobicThreshold(bean.getAerobicThreshold());
                                domain.setAnaerobicMins(bean.getAnaerobicMinutes());
                                domain.setAnaerobicThreshold(bean.getAnaerobicThreshold());
                                domain.setBurnFatMinutes(bean.getBurnFatMinutes());
                                domain.setBurnFatThreshold(bean.getBurnFatThreshold());
                                domain.setWarmUpMins(bean.getWarmUpMinutes());
                                domain.setWarmUpThreshold(bean.getWarmUpThreshold());
                                domain.setSilentHeartRate(bean.getSilentHeartRate());
                                // Each record is stored under the date the server gives it, not
                                // the requested date.
                                domain.setDate(DateUtils.dateStringToLong(bean.getDate()));
                                if (bean.getItemsStartTime() != null) {
                                    domain.setItemsStartTime(bean.getItemsStartTime());
                                }
                                List<HealthHeartRateItem> item = new ArrayList<HealthHeartRateItem>();
                                Gson gson = new Gson();
                                try {
                                    // The server items are [offset, value] pairs. They are
                                    // converted to item objects and saved with Gson in the list
                                    // form that the local path parses back. A parse error saves an
                                    // empty or partial list.
                                    Integer[][] items = gson.fromJson(bean.getItems(), Integer[][].class);
                                    for (Integer[] value : items) {
                                        HealthHeartRateItem hsi = new HealthHeartRateItem();
                                        hsi.setOffsetMinute(value[0]);
                                        hsi.setHeartRaveValue(value[1]);
                                        item.add(hsi);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                String res = gson.toJson(item);
                                domain.setItems(res);
                                // One row is saved for each returned record before the local read
                                // runs.
                                DatabaseManager.getInstance().saveHeartRateDomain(domain);
                            }
                        }
                        return null;
                    }

                    @Override
                    public void onPostExecute(Object result) {
                        // Reading back through the local path makes online and offline calls share
                        // one calculation.
                        getHeartRateDetailFromLocal(longDate, callback);
                    }
                });
                task.execute("");
            }

            @Override
            public void error(AGException e) {
                Logger.debug("从服务器获取心率详情。。。" + e.toString());
                // A server failure still answers from whatever the database already holds.
                getHeartRateDetailFromLocal(longDate, callback);
            }
        });
    }
}
