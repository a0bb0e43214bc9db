/*
 * Pulls the current user's steps, sleep, heart-rate and device-configuration records from
 * AngleFitSdk and writes them into the local database through DatabaseManager, marking each saved
 * record with upload flag 1. Each public method starts one SDK request and finishes inside its
 * ResultCallback. Steps are converted and saved directly in that callback. Sleep and heart-rate
 * lists go to private helpers that convert and save them in an AsyncTaskHelper task and report to
 * the caller from onPostExecute. The configuration path compares server and local update times,
 * and when the local copy is newer it starts UploadServerDataService instead of overwriting it.
 */
package com.garmevio.odmframework.presenter;

import android.content.Intent;

import com.garmevio.odmframework.BusImpl;
import com.garmevio.odmframework.callback.BaseCallback;
import com.garmevio.odmframework.callback.ResultCallback;
import com.garmevio.odmframework.dao.DatabaseManager;
import com.garmevio.odmframework.device.bean.AGException;
import com.garmevio.odmframework.device.bean.DeviceConfigBean;
import com.garmevio.odmframework.device.bean.HeartRateBean;
import com.garmevio.odmframework.device.bean.SleepBean;
import com.garmevio.odmframework.device.bean.StepBean;
import com.garmevio.odmframework.device.networkdevice.AngleFitSdk;
import com.garmevio.odmframework.domain.DeviceConfigDomain;
import com.garmevio.odmframework.domain.DeviceConfigDomainFactory;
import com.garmevio.odmframework.domain.HealthHeartRateDomain;
import com.garmevio.odmframework.domain.HealthSleepDomain;
import com.garmevio.odmframework.domain.HealthSportDomain;
import com.garmevio.odmframework.model.DeviceConfigConverter;
import com.garmevio.odmframework.model.DeviceConfigData;
import com.garmevio.odmframework.service.UploadServerDataService;
import com.garmevio.odmframework.util.DeviceConfigUtil;
import com.google.gson.Gson;
import com.vallelia.ble.data.manage.database.HealthHeartRateItem;
import com.vallelia.ble.data.manage.database.HealthSleepItem;
import com.vallelia.library.utils.AsyncTaskHelper;
import com.vallelia.library.utils.DateUtils;
import com.vallelia.library.utils.Logger;
import com.vallelia.library.utils.SpUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 恢复用户数据对接
 */
public class RecoverDataPresenterCard extends LywPresenterCard {

    /**
     * Shared parser for the configuration path only; the sleep and heart-rate helpers create their
     * own Gson inside the background task.
     */
    Gson gson = new Gson();

    //恢复步数数据并保存到本地
    public void recoverStepsAndSave(String startDate, String endDate, final BaseCallback<List<StepBean>> callback) {
        // Sends the current user id, an empty second argument and the caller's date range; on
        // success each StepBean becomes one HealthSportDomain row, then the same list object is
        // handed to the caller.
        AngleFitSdk.getInstance().recoverSteps(BusImpl.getInstance().getCurrentUserId(), "", startDate, endDate, new ResultCallback<List<StepBean>>() {
            @Override
            public void success(List<StepBean> result) {
                // A null or empty result saves nothing but still falls through to callback.success
                // with that same value.
                if (result != null && !result.isEmpty()) {
                    for (StepBean stepBean : result) {
                        HealthSportDomain domain = new HealthSportDomain();
                        domain.setUserId(BusImpl.getInstance().getCurrentUserId());
                        // Flag 1 is the value synDeviceConfigToServer treats as already matching
                        // the server, which fits rows that were just downloaded from it.
                        domain.setUpload(1);
                        domain.setSteps(stepBean.getSteps());
                        domain.setDistances(stepBean.getDistances());
                        domain.setCalories(stepBean.getCalories());
                        domain.setTotalTime(stepBean.getTotalSeconds());
                        domain.setItems(stepBean.getItems());
                        // The bean's date string is converted to a long through DateUtils, the
                        // form the domain stores.
                        domain.setDate(DateUtils.dateStringToLong(stepBean.getDate()));
                        DatabaseManager.getInstance().saveSportDomain(domain);
                    }
                }
                callback.success(result);
            }

            @Override
            public void error(AGException e) {
                callback.error(e);
            }
        });
    }


    //恢复个人配置数据并保存到本地
    public void getDeviceConfigAndSave(final BaseCallback<DeviceConfigDomain> callback) {
        // Asks the SDK for the current user's configuration as a raw JSON string, which is parsed
        // and compared below.
        AngleFitSdk.getInstance().getDeviceConfig(BusImpl.getInstance().getCurrentUserId(), new ResultCallback<String>() {
            @Override
            public void success(String result) {
                DeviceConfigDomain domain = null;
                try {
                    // Two-stage parse: the response becomes a DeviceConfigBean whose items field
                    // is itself a JSON string, parsed again into DeviceConfigData and converted
                    // together with the bean's user id and update time.
                    DeviceConfigBean bean = gson.fromJson(result, DeviceConfigBean.class);
                    Logger.logInfo("synData-->（未保存到本地）下载:" + result);
                    DeviceConfigData deviceConfig = gson.fromJson(bean.items, DeviceConfigData.class);
                    domain = DeviceConfigConverter.toDomain(deviceConfig, bean.getUserId(), bean.getUpdateTime());
                } catch (Exception e) {
                    e.printStackTrace();
                    // Any exception during parsing or conversion, such as a null result or
                    // malformed items, falls back to the factory default config, so the comparison
                    // and save below still go ahead.
                    domain = DeviceConfigDomainFactory.getDefaultDeviceConfig();   //获取到的数据有问题
                }

                // The stored config is read before anything is saved, so its update time can be
                // compared with the server's and logged afterwards.
                DeviceConfigDomain localDomain = DatabaseManager.getInstance().getDeviceConfig();
                //    如果本地的配置信息比服务器的新，则不保存服务器下来的配置信息;反而重新上传本地的配置信息
                if (localDomain.getUpdateTime() != null && !localDomain.getUpdateTime().equals("") && DateUtils.isAfterDateTime(localDomain.getUpdateTime(), domain.getUpdateTime())) {
                    //上传配置信息
                    Intent intent = new Intent(BusImpl.getInstance().getContext(), UploadServerDataService.class);
                    // The upload service is started with isUpdate false; the method then reports
                    // error(null) and returns, leaving the local row untouched.
                    intent.putExtra("isUpdate", false);
                    BusImpl.getInstance().startService(intent);

                    Logger.logInfo("synData--->本地有未同步的配置信息,不保存配置信息。。反而上传");
                    if (callback != null)
                        callback.error(null);
                    return;
                }
                // Past the time check the server copy replaces the local one and is marked as
                // matching the server.
                domain.setUpload(1);
                // An alarm value that is null or contains no '{' is stored as null, so only
                // object-like JSON text is kept; for example "[]" becomes null.
                if (domain.getAlarm() == null || !domain.getAlarm().contains("{"))
                    domain.setAlarm(null);
                DatabaseManager.getInstance().saveDeviceConfig(domain);

                Logger.logInfo("synData--->更新保存到数据库从服务器获取下来的配置信息。。。。本地updataTime:" + (localDomain.getUpdateTime() == null ? "null" : localDomain.getUpdateTime()));
                // These steps run only after saveDeviceConfig; the first day of week from
                // DeviceConfigPresenterCard is then cached in SpUtils under FIRST_DAY_OF_WEEK.
                DeviceConfigUtil.setSDKDeviceConfig();
                int weekDay = new DeviceConfigPresenterCard().getFirstDayOfWeek();
                SpUtils.putValue("FIRST_DAY_OF_WEEK", Integer.valueOf(weekDay));

                callback.success(null);
            }

            @Override
            public void error(AGException e) {
                e.printStackTrace();
                callback.success(null);   //出错时仍返回成功
            }
        });
    }


    /**
     * Converts and saves sleep days in an AsyncTaskHelper task; doInBackground returns null on
     * every path, so the caller's success always receives null rather than the list.
     */
    private void saveSleep(final List<SleepBean> result, final BaseCallback callback) {
        new AsyncTaskHelper(new AsyncTaskHelper.TaskCallback() {
            @Override
            public Object doInBackground(String... params) {
                if (result != null && !result.isEmpty()) {
                    for (SleepBean sleepBean : result) {
                        HealthSleepDomain domain = new HealthSleepDomain();
                        domain.setUserId(BusImpl.getInstance().getCurrentUserId());
                        domain.setUpload(1);
                        domain.setTotalMinutes(sleepBean.getTotalMinutes());
                        //结束睡眠时间为一天中的分钟数
                        int minutes = Integer.parseInt(sleepBean.getEndedDatetime());
                        // The ended value must be a decimal integer string of minutes; for example
                        // "455" gives hour 7 and minute 35.
                        int hour = minutes / 60;
                        int minute = minutes % 60;
                        domain.setSleepEndedTimeH(hour);
                        domain.setSleepEndedTimeM(minute);
                        domain.setAwakeSleepMinutes(sleepBean.getAwakeSleepMinutes());
                        domain.setDeepSleepMinutes(sleepBean.getDeepSleepMinutes());
                        domain.setLightSleepMinutes(sleepBean.getLightSleepMinutes());
                        domain.setDate(DateUtils.dateStringToLong(sleepBean.getDate()));

                        Gson gson = new Gson();
                        List<HealthSleepItem> healSleepItems = new ArrayList<>();
                        try {
                            // Items are a JSON array of [offsetMinute, status] pairs; for example
                            // [[0,1],[30,2]] yields two HealthSleepItem entries, and if parsing
                            // throws, the items built so far are kept and the day is still saved.
                            Integer[][] array = gson.fromJson(sleepBean.getItems(), Integer[][].class);
                            for (Integer[] temp : array) {
                                HealthSleepItem item = new HealthSleepItem();
                                item.setOffsetMinute(temp[0]);
                                item.setSleepStatus(temp[1]);
                                healSleepItems.add(item);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // The pairs are stored re-serialized as HealthSleepItem objects, so the
                        // stored items format differs from the server's array-of-arrays form.
                        domain.setItems(gson.toJson(healSleepItems));
                        DatabaseManager.getInstance().saveSleepDomain(domain);
                    }
                    return null;
                }
                return null;
            }

            @Override
            public void onPostExecute(Object result) {
                callback.success(result);
            }
        }).execute("");
    }


    //恢复睡眠数据并保存到本地
    public void recoverSleepsAndSave(String startDate, String endDate, final BaseCallback callback) {
        // Same request shape as the step recovery; success passes the raw list to saveSleep, which
        // reports back after the background save with null.
        AngleFitSdk.getInstance().recoverSleeps(BusImpl.getInstance().getCurrentUserId(), "", startDate, endDate, new ResultCallback<List<SleepBean>>() {
            @Override
            public void success(final List<SleepBean> result) {
                saveSleep(result, callback);
            }

            @Override
            public void error(AGException e) {
                callback.error(e);
            }
        });
    }


    //恢复心率数据并保存到本地
    public void recoverHeartRatesAndSave(String startDate, String endDate, final BaseCallback callback) {
        // Same request shape again; on success saveHeartRate stores the days asynchronously, and
        // errors go straight to the caller.
        AngleFitSdk.getInstance().recoverHeartRates(BusImpl.getInstance().getCurrentUserId(), "", startDate, endDate, new ResultCallback<List<HeartRateBean>>() {
            @Override
            public void success(List<HeartRateBean> result) {
                saveHeartRate(result, callback);
            }

            @Override
            public void error(AGException e) {
                callback.error(e);
            }
        });
    }

    /**
     * Mirrors saveSleep for heart-rate days: it copies thresholds, per-zone minutes and resting
     * rate, rebuilds items and keeps itemsStartTime, and reports success(null) even when the list
     * is null or empty.
     */
    private void saveHeartRate(final List<HeartRateBean> result, final BaseCallback callback) {
        new AsyncTaskHelper(new AsyncTaskHelper.TaskCallback() {
            @Override
            public Object doInBackground(String... params) {
                if (result != null && !result.isEmpty()) {
                    for (HeartRateBean heartRateBean : result) {
                        HealthHeartRateDomain domain = new HealthHeartRateDomain();
                        domain.setUserId(BusImpl.getInstance().getCurrentUserId());
                        domain.setUpload(1);
                        domain.setLimitThreshold(heartRateBean.getLimitThreshold());
                        domain.setLimitMinutes(heartRateBean.getLimitMinutes());
                        domain.setAerobicMinutes(heartRateBean.getAerobicMinutes());
                        domain.setAerobicThreshold(heartRateBean.getAerobicThreshold());
                        domain.setBurnFatMinutes(heartRateBean.getBurnFatMinutes());
                        domain.setBurnFatThreshold(heartRateBean.getBurnFatThreshold());
                        domain.setSilentHeartRate(heartRateBean.getSilentHeartRate());
                        domain.setDate(DateUtils.dateStringToLong(heartRateBean.getDate()));

                        List<HealthHeartRateItem> heartRateItems = new ArrayList<>();
                        Gson gson = new Gson();
                        try {
                            // Pairs are [offsetMinute, heartRateValue]; for example
                            // [[0,72],[5,75]] gives items at offsets 0 and 5, and a parse failure
                            // keeps only the items built before it.
                            Integer[][] array = gson.fromJson(heartRateBean.getItems(), Integer[][].class);
                            for (Integer[] temp : array) {
                                HealthHeartRateItem item = new HealthHeartRateItem();
                                item.setOffsetMinute(temp[0]);
                                item.setHeartRaveValue(temp[1]);
                                heartRateItems.add(item);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        domain.setItems(gson.toJson(heartRateItems));
                        domain.setItemsStartTime(heartRateBean.getItemsStartTime());
                        DatabaseManager.getInstance().saveHeartRateDomain(domain);
                    }
                }
                return null;
            }

            @Override
            public void onPostExecute(Object result) {
                callback.success(result);
            }
        }).execute("");
    }

}
