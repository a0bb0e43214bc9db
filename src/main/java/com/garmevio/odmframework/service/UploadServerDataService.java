/*
 * Uploads locally stored step, sleep and heart-rate records, the device configuration and a saved
 * device log to a server, once per start request, and only when the network is connected.
 * onHandleIntent resets the finish counter and calls syncAllData, which starts one background task
 * for each data kind that has pending records. For each of the three health kinds,
 * checkUploadFinished is called once: directly when the list is empty, or from the upload
 * callback. When the counter reaches 3 and the run's isUpdate flag is true, a local broadcast
 * reports that the upload finished. After a successful health upload, the records are saved back
 * through DatabaseManager; after an error they are left unchanged.
 */
package com.garmevio.odmframework.service;

import android.app.IntentService;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;

import com.garmevio.odmframework.BusImpl;
import com.garmevio.odmframework.callback.ResultCallback;
import com.garmevio.odmframework.dao.DatabaseManager;
import com.garmevio.odmframework.device.bean.AGException;
import com.garmevio.odmframework.device.bean.HeartRateBean;
import com.garmevio.odmframework.device.bean.SleepBean;
import com.garmevio.odmframework.device.bean.StepBean;
import com.garmevio.odmframework.device.networkdevice.AngleFitSdk;
import com.garmevio.odmframework.domain.HealthHeartRateDomain;
import com.garmevio.odmframework.domain.HealthSleepDomain;
import com.garmevio.odmframework.domain.HealthSportDomain;
import com.garmevio.odmframework.presenter.SynDataPresenterCard;
import com.garmevio.odmframework.util.NotificationUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.vallelia.ble.data.manage.database.HealthHeartRateItem;
import com.vallelia.ble.data.manage.database.HealthSleepItem;
import com.vallelia.library.utils.AsyncTaskHelper;
import com.vallelia.library.utils.DateUtils;
import com.vallelia.library.utils.FileLogUtils;
import com.vallelia.library.utils.Logger;
import com.vallelia.library.utils.NetworkUtils;
import com.vallelia.library.utils.SpUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class UploadServerDataService extends IntentService {

    /**
     * Shared by the sleep and heart-rate tasks to parse stored item JSON and to write the compact
     * pair arrays.
     */
    private Gson gson=new Gson();
    /**
     * Counts the health-data kinds finished in the current run; it is changed only inside the
     * synchronized checkUploadFinished, which is called both from syncAllData and from upload
     * callbacks.
     */
    private volatile int uploadCount=0;
    /**
     * Taken from the "isUpdate" extra, default true. It decides whether the home-refresh broadcast
     * is sent. Each run overwrites it when it begins.
     */
    boolean  updateHomeFlag=true;

    /**
     * The system creates the service through this no-argument constructor; the name is given to
     * the worker thread.
     */
    public UploadServerDataService() {
        super("UploadServerDataService");
    }

    public UploadServerDataService(String name) {
        super(name);
    }

    @Override
    protected void onHandleIntent(@Nullable Intent intent) {
        // Reset at the start of each run so that the threshold of 3 counts only this run's
        // completions.
        uploadCount =0;
        // Read here, on the service thread, so the flag belongs to the run that is starting.
        updateHomeFlag=intent.getBooleanExtra("isUpdate",true);
        Logger.logInfo("mainData--->是否通知首页更新数据"+updateHomeFlag);
        // With no network the run does nothing and sends no broadcast.
        if(NetworkUtils.isConnected(this)){
            syncAllData();
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        NotificationUtil.showNotification(this);
        // Runs on the main thread; the flag is read when the request's run begins.
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * The checks and task launches run in sequence, but each upload runs in an AsyncTaskHelper
     * task, so this method returns before the uploads finish. An empty health list counts as
     * finished at once; for example, no step data plus two completed uploads gives 1 + 2 = 3,
     * which triggers the broadcast.
     */
    private void syncAllData() {
        Logger.info("DonghaFragment UploadServerDataService");
        if (DatabaseManager.getInstance().getSportDomains().isEmpty()) {
            //判断步数数据
            Logger.logInfo("synData--->没有未上传的步数数据.................");
            checkUploadFinished();
        } else {
            new AsyncTaskHelper().setCallback(stepTask).execute();
        }
        if (DatabaseManager.getInstance().getSleepDomains().isEmpty()) {
            Logger.logInfo("synData--->没有未上传的睡眠数据.................");
            checkUploadFinished();
        } else {
            //判断睡眠数据
            new AsyncTaskHelper().setCallback(sleepTask).execute("");
        }
        if (DatabaseManager.getInstance().getHeartRateDomains().isEmpty()) {
            Logger.logInfo("synData--->没有未上传的心率数据.................");
            checkUploadFinished();
        } else {
            //判断心率数据
            new AsyncTaskHelper().setCallback(heartRateTask).execute("");
        }

        // The config upload and the device-log task never touch uploadCount, so they have no
        // effect on the broadcast.
        if (DatabaseManager.getInstance().getDeviceConfig().getUpload()==1) {  // ==1则已上传过
            Logger.logInfo("synData--->没有未上传的配置信息数据.....");
        } else {
            //判断配置信息数据
            new AsyncTaskHelper().setCallback(deviceConfigTask).execute("");
        }
        // Started on every connected run; the task returns early when no log is saved.
        new AsyncTaskHelper().setCallback(deviceLogTask).execute("");
    }


    /**
     * 上传手环信息
     */
    AsyncTaskHelper.TaskCallback deviceLogTask = new AsyncTaskHelper.TaskCallback() {
        @Override
        public Object doInBackground(String... strings) {
            // The saved log is a comma-separated list of entries; it is wrapped in brackets below
            // so it is sent as one array.
            String  savedDeviceLog=  (String) SpUtils.getValue(  "save_device_log",  "");
            // A snapshot of the text being sent, used on success to remove exactly that part.
            final String sentLog = savedDeviceLog;
            if(TextUtils.isEmpty(savedDeviceLog)){
                return null;
            }
            Logger.logInfo("上传手环信息="+savedDeviceLog);
            savedDeviceLog="["+savedDeviceLog+"]";
            AngleFitSdk.getInstance().addDevice(savedDeviceLog, new ResultCallback<Object>() {
                @Override
                public void success(Object obj) {
                    Logger.logInfo("上传手环信息成功="+obj);
                    // Only the sent records are cleared; records added during the upload stay.
                    String current = (String) SpUtils.getValue("save_device_log", "");
                    // Example: sent "a", stored now "a,b" leaves "b"; stored still "a" removes the
                    // key; if the stored text no longer starts with the sent text, it is left as
                    // it is.
                    if (current.startsWith(sentLog + ",")) {
                        SpUtils.putValue("save_device_log", current.substring(sentLog.length() + 1));
                    } else if (sentLog.equals(current)) {
                        SpUtils.removeValue("save_device_log");
                    }
                }
                @Override
                public void error(AGException e) {
                    Logger.logInfo("上传手环信息失败");
                }
            });
            return null;
        }
        @Override
        public void onPostExecute(Object o) {
        }
    };

    /**
     * 上传配置信息
     */
    AsyncTaskHelper.TaskCallback deviceConfigTask = new AsyncTaskHelper.TaskCallback() {
        @Override
        public Object doInBackground(String... strings) {
            // Sending the config is left to the presenter; its result is not tracked here.
            SynDataPresenterCard synDataPresenterCard= (SynDataPresenterCard) BusImpl.getInstance().createPresenter(SynDataPresenterCard.class.getName());
            synDataPresenterCard.synDeviceConfigToServer();
            return null;
        }
        @Override
        public void onPostExecute(Object o) {
        }
    };

    /**
     * 上传步数数据
     */
    AsyncTaskHelper.TaskCallback stepTask = new AsyncTaskHelper.TaskCallback() {
        @Override
        public Object doInBackground(String... strings) {
            uploadStepData();
            return null;
        }
        @Override
        public void onPostExecute(Object o) {
        }
    };

    /**
     * 上传睡眠数据
     */
    AsyncTaskHelper.TaskCallback sleepTask = new AsyncTaskHelper.TaskCallback() {
        @Override
        public Object doInBackground(String... strings) {
            // Reads the pending sleep records again in the background instead of reusing the list
            // checked in syncAllData, so the saved-back list is exactly the one uploaded.
            final List<HealthSleepDomain> sleepDomains = DatabaseManager.getInstance().getSleepDomains();
            final List<SleepBean> sleepBeans = new ArrayList<>();
            for (HealthSleepDomain d : sleepDomains) {
                SleepBean sleepBean=new SleepBean();
                sleepBean.setUserId(BusImpl.getInstance().getCurrentUserId());
                sleepBean.setAwakeSleepMinutes((short) d.getAwakeSleepMinutes());
                sleepBean.setDeepSleepMinutes((short) d.getDeepSleepMinutes());
                sleepBean.setLightSleepMinutes((short) d.getLightSleepMinutes());
                // The end time becomes minutes since midnight, e.g. 7:30 gives 7 × 60 + 30 = 450,
                // which is cast to short and stored as a string.
                sleepBean.setEndedDatetime(String.valueOf((short) ((d.getSleepEndedTimeH() * 60 + d.getSleepEndedTimeM()))));
                sleepBean.setDate(DateUtils.dateToLong(d.getDate()));
                try {
                    // Each stored item becomes a pair of offset minute and status, e.g. two items
                    // give [[0,1],[30,2]]; if the JSON fails to parse or yields null, the catch
                    // stores an empty array instead.
                    List<HealthSleepItem> sleepItems = gson.fromJson(d.getItems(), new TypeToken<List<HealthSleepItem>>() {}.getType());
                    int[][] pros = new int[sleepItems.size()][];
                    for (int i= 0; i < pros.length; i++) {
                        HealthSleepItem item = sleepItems.get(i);
                        pros[i] = new int[]{item.getOffsetMinute(), item.getSleepStatus()};
                    }
                    sleepBean.setItems(gson.toJson(pros));
                } catch (Exception ex) {
                    sleepBean.setItems("[]");
                }
                // The device id is filled with the current user id, the same value as the user id.
                sleepBean.setDeviceId(BusImpl.getInstance().getCurrentUserId());
                sleepBean.setTotalMinutes((short) d.getTotalMinutes());
                sleepBeans.add(sleepBean);
            }
            // On success the same domain list is passed to saveSleepDomains; on error nothing is
            // saved. Both paths count one completion.
            AngleFitSdk.getInstance().recordSleeps(sleepBeans, new ResultCallback(){
                @Override
                public void success(Object o) {
                    onSleepUploaded((String)o);
                }

                @Override
                public void error(AGException e) {
                    Logger.logInfo("###################上传睡眠数据失败  error。。。。。。。。。。。。。。。"+e.toString());
                    FileLogUtils.writeServerLog("上传睡眠数据失败:"+e.getMessage()+" "+e.getDescription());
                    checkUploadFinished();
                }

                public void onSleepUploaded(String result) {
                    Logger.logInfo("###################上传睡眠数据成功  success。。。。。。。。。。。。。。。");
                    FileLogUtils.writeServerLog("上传睡眠数据成功:"+Arrays.toString(sleepDomains.toArray()));
                    DatabaseManager.getInstance().saveSleepDomains(sleepDomains);
                    checkUploadFinished();
                }
            });
            return null;
        }
        @Override
        public void onPostExecute(Object o) {
        }
    };

    /**
     * 上传心率数据
     */
    AsyncTaskHelper.TaskCallback heartRateTask = new AsyncTaskHelper.TaskCallback() {
        @Override
        public Object doInBackground(String... strings) {
            // Same conversion as in the sleep task, but each pair holds the offset minute and the
            // heart-rate value.
            final List<HealthHeartRateDomain> domains = DatabaseManager.getInstance().getHeartRateDomains();
            final List<HeartRateBean> heartRateBeans = new ArrayList<>();
            for (HealthHeartRateDomain d : domains) {
                HeartRateBean heartRateBean=new HeartRateBean();
                heartRateBean.setUserId(BusImpl.getInstance().getCurrentUserId());
                heartRateBean.setDate(DateUtils.dateToLong(d.getDate()));
                heartRateBean.setItemsStartTime(d.getItemsStartTime());
                heartRateBean.setWarmUpThreshold((short) d.getWarmUpThreshold());
                heartRateBean.setWarmUpMinutes((short) d.getWarmUpMins());
                heartRateBean.setAnaerobicThreshold((short) d.getAnaerobicThreshold());
                heartRateBean.setAnaerobicMinutes((short) d.getAnaerobicMins());
                heartRateBean.setAerobicThreshold((short) d.getAerobicThreshold());
                heartRateBean.setAerobicMinutes((short) d.getAerobicMinutes());
                heartRateBean.setBurnFatMinutes((short) d.getBurnFatMinutes());
                heartRateBean.setBurnFatThreshold((short) d.getBurnFatThreshold());
                heartRateBean.setLimitMinutes((short) d.getLimitMinutes());
                heartRateBean.setLimitThreshold((short) d.getLimitThreshold());
                heartRateBean.setSilentHeartRate((short) d.getSilentHeartRate());
                heartRateBean.setDeviceId(BusImpl.getInstance().getCurrentUserId());
                heartRateBean.setSilentHeartRate((short) d.getSilentHeartRate());
                try {
                    List<HealthHeartRateItem> heartRateItems = gson.fromJson(d.getItems(), new TypeToken<List<HealthHeartRateItem>>() {}.getType());
                    int[][] pros = new int[heartRateItems.size()][];
                    for (int i = 0; i < pros.length; i++) {
                        HealthHeartRateItem item = heartRateItems.get(i);
                        pros[i] = new int[]{item.getOffsetMinute(), item.getHeartRaveValue()};
                    }
                    heartRateBean.setItems(gson.toJson(pros));
                } catch (Exception ex) {
                    heartRateBean.setItems("[]");
                }
                heartRateBeans.add(heartRateBean);
            }
            // Success saves the uploaded list and error leaves it as it was; each path calls
            // checkUploadFinished once.
            AngleFitSdk.getInstance().recordHeartRates(heartRateBeans,
                    new ResultCallback() {
                        @Override
                        public void success(Object o) {
                            onHeartRateUploaded((String)o);
                        }
                        public void onHeartRateUploaded(String result) {
                            Logger.logInfo("-----------------上传心率数据成功  success。。。。。。。。。。。。。。。");
                            FileLogUtils.writeServerLog("上传心率数据成功:"+Arrays.toString(domains.toArray()));
                            DatabaseManager.getInstance().saveHeartRateDomains(domains);
                            UploadServerDataService.this.checkUploadFinished();
                        }
                        @Override
                        public void error(AGException e) {
                            Logger.logInfo("-----------------上传心率数据失败  error。。。。。。。。。。。。。。。"+e.toString());
                            FileLogUtils.writeServerLog("上传心率数据失败:"+e.getMessage()+" "+e.getDescription());
                            checkUploadFinished();
                        }
                    });


            return null;
        }
        @Override
        public void onPostExecute(Object o) {
        }
    };

    /**
     * Runs on the step task's background thread. Step items are passed through as stored, while
     * sleep and heart-rate items are converted to pairs.
     */
    void uploadStepData() {
        final List<HealthSportDomain> domains = DatabaseManager.getInstance().getSportDomains();
        final List<StepBean> stepBeans = new ArrayList<>();
        for (HealthSportDomain d : domains) {
            StepBean stepBean=new StepBean();
            stepBean.setUserId(BusImpl.getInstance().getCurrentUserId());
            stepBean.setCalories(d.getCalories());
            stepBean.setDate(DateUtils.dateToLong(d.getDate()));
            stepBean.setDistances(d.getDistances());
            stepBean.setDeviceId(BusImpl.getInstance().getCurrentUserId());
            stepBean.setTotalSeconds(d.getTotalTime());
            stepBean.setSteps(d.getSteps());
            stepBean.setItems(d.getItems());
            stepBeans.add(stepBean);
        }
        // As with the other kinds, success saves the list back, error saves nothing, and each path
        // counts one completion.
        AngleFitSdk.getInstance().recordSteps(stepBeans,
                new ResultCallback() {
                    @Override
                    public void success(Object o) {
                        onStepUploaded((String)o);
                    }
                    public void onStepUploaded(String result) {
                        Logger.logInfo("~~~~~~~~~~~~~~~~~上传步数成功  success。。。。。。。。。。。。。。。");
                        FileLogUtils.writeServerLog("上传步数数据成功:"+Arrays.toString(domains.toArray()));
                        DatabaseManager.getInstance().saveSportDomains(domains);
                        checkUploadFinished();
                    }
                    @Override
                    public void error(AGException e) {
                        Logger.logInfo("~~~~~~~~~~~~~~~~~上传步数失败  error。。。。。。。。。。。。。。。");
                        FileLogUtils.writeServerLog("上传步数数据失败:"+e.getMessage()+" "+e.getDescription());
                        checkUploadFinished();
                    }
                });
    }

    /**
     * Synchronized so that calls from different callbacks do not interleave the increment. The
     * broadcast fires only when the count equals 3, so a later call in the same run does not send
     * it again; when updateHomeFlag is false the count still rises but nothing is sent.
     */
    private synchronized void checkUploadFinished() {
        uploadCount++;
        if(uploadCount==3&&updateHomeFlag){
            Logger.logInfo(" debug_log ..............................chechUploadFinish");
            // Sent through LocalBroadcastManager with the context held by BusImpl, so only
            // receivers inside this app get it.
            LocalBroadcastManager.getInstance(BusImpl.getInstance().getContext()).sendBroadcast(new Intent("SYN_UPLOAD_SERVER_SUCCESS_ACTION"));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Logger.logInfo("onDestroy...............");
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // The service is used only through start requests; binding returns null.
        return null;
    }
}
