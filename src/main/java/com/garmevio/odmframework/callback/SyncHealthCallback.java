package com.garmevio.odmframework.callback;

import com.garmevio.odmframework.dao.DatabaseManager;
import com.garmevio.odmframework.domain.HealthSportDomain;
import com.vallelia.ble.BLEManager;
import com.vallelia.ble.callback.SyncCallBack;
import com.vallelia.ble.data.manage.database.HealthBloodPressed;
import com.vallelia.ble.data.manage.database.HealthBloodPressedItem;
import com.vallelia.ble.data.manage.database.HealthHeartRate;
import com.vallelia.ble.data.manage.database.HealthHeartRateItem;
import com.vallelia.ble.data.manage.database.HealthSleep;
import com.vallelia.ble.data.manage.database.HealthSleepItem;
import com.vallelia.ble.data.manage.database.HealthSport;
import com.vallelia.ble.data.manage.database.HealthSportItem;
import com.vallelia.ble.protocol.model.SupportFunctionInfo;
import com.vallelia.library.utils.DateUtils;
import com.vallelia.library.utils.FileLogUtils;
import com.vallelia.library.utils.Logger;
import com.solmeza.multi.nativeprotocol.ProtocolUtils;

import java.util.List;

/**
 * SyncHealthCallback receives one health-data sync from the BLE library. It logs each stage to
 * logcat and to the sync file log. In onStart it loads the device function table from the
 * database. Sport, sleep and heart-rate records are persisted through DatabaseManager, while blood
 * pressure is only logged. Stop, success and failure each unregister the instance, so one instance
 * serves one sync.
 */
public class SyncHealthCallback implements SyncCallBack.IHealthCallBack {


    /**
     * Set in onStart and null before it. Left for subclasses, since nothing here reads it.
     */
    protected SupportFunctionInfo functionInfos;
    @Override
    public void onStart() {
        String syncInfo = "同步开始onStart"+ this.toString();
        Logger.logInfo(syncInfo);
        FileLogUtils.writeSyncLog(syncInfo);
        functionInfos = ProtocolUtils.getInstance().getFunctionInfosByDb();
    }

    @Override
    public void onProgress(int i) {
        // Progress goes only to the file log, not to logcat.
        FileLogUtils.writeSyncLog("同步进度中....onProgress:"+i);
    }

    @Override
    public void onStop() {
        Logger.logInfo("同步....onStop:");
        FileLogUtils.writeSyncLog("同步....onStop:");
        // Each terminal event unregisters this callback.
        BLEManager.unregisterSyncHealthCallBack(this);
    }

    @Override
    public void onSuccess() {
        Logger.logInfo(" debug_log 同步....onSuccess:");
        FileLogUtils.writeSyncLog(" debug_log 同步....onSuccess:");
        BLEManager.unregisterSyncHealthCallBack(this);
    }

    @Override
    public void onFailed() {
        Logger.logInfo(" debug_log 同步....onFailed:");
        FileLogUtils.writeSyncLog(" debug_log 同步....onFailed:");
        BLEManager.unregisterSyncHealthCallBack(this);
    }


    @Override
    public void onGetSportData( HealthSport healthSport,  List<HealthSportItem> healthSportAndItems,  boolean isTodaySyncFinish) {
        // Both the record and its items are required. Otherwise a note names the missing one,
        // checking the record first, so when both are null it reports healthSport.
        if (healthSport != null&& healthSportAndItems != null) {
            String labelInfo = "synData--->同步....运动数据"+ "onGetSportData:"+healthSport.toString()+",healthSportAndItems:"+healthSportAndItems.toString();
            Logger.logInfo(labelInfo);
            FileLogUtils.writeSyncLog(labelInfo);

            // The stored row for the device record's calendar day is looked up by this day key.
            long date = DateUtils.toDateLong(healthSport.getYear(), healthSport.getMonth(), healthSport.getDay());
            HealthSportDomain dbData = DatabaseManager.getInstance().getSportDomain(date);

            Logger.logInfo("synData--->数据库的数据比同步过来的数据要小,则更新本地数据。" + date  +" 手环数据："+healthSport.getTotalStepCount() + " 本地数据：" + (dbData == null ? 0 : dbData.getSteps()));
            // Data is saved only when it adds steps. For example, a stored 5000 against a device
            // 4200 is kept, while a device 6300 is saved. With no stored row it is saved, and an
            // equal count is not. isTodaySyncFinish is not consulted.
            if (dbData == null || dbData.getSteps() < healthSport.getTotalStepCount()) {
                DatabaseManager.getInstance().saveSportData(healthSport, healthSportAndItems);
            }
        }else {
            Logger.logInfo("同步步数：数据"+ (healthSport == null ? "healthSport == null":"healthSportAndItems == null"));
        }
    }

    @Override
    public void onGetSleepData( HealthSleep healthSleep,  List<HealthSleepItem> healthSportAndItems) {
        if (healthSleep != null && healthSportAndItems != null)
        {
            String labelInfo = "synData---> 同步....睡眠"+ "onGetSleepData:"+healthSleep.toString()+",睡眠详情:"+healthSportAndItems.toString();
            Logger.logInfo(labelInfo);
            FileLogUtils.writeSyncLog(labelInfo);
            // Sleep data is saved on every callback with no comparison against stored data.
            DatabaseManager.getInstance().saveSleepData(healthSleep,healthSportAndItems);
        }else {
            Logger.logInfo("同步睡眠：数据"+ (healthSleep == null ? "healthSleep == null":"healthSportAndItems == null"));
        }
    }

    @Override
    public void onGetHeartRateData( HealthHeartRate heartRate,  List<HealthHeartRateItem> healthSportAndItems,  boolean isTodaySyncFinish) {
        if (heartRate != null && healthSportAndItems != null)
        {
            String labelInfo = "synData--->同步....心率"+ "onGetHeartRateData:"+heartRate.toString()+",心率详情:"+healthSportAndItems.toString();
            Logger.logInfo(labelInfo);
            FileLogUtils.writeSyncLog(labelInfo);
            // Heart-rate data is saved on every callback, like sleep.
            DatabaseManager.getInstance().saveHeartRateData(heartRate,healthSportAndItems);
        }else {
            Logger.logInfo("同步心率：数据"+ (heartRate == null ? "heartRate == null":"healthSportAndItems == null"));
        }
    }

    @Override
    public void onGetBloodPressureData( HealthBloodPressed healthSport,  List<HealthBloodPressedItem> healthSportAndItems,  boolean isTodaySyncFinish) {
        if (healthSport != null && healthSportAndItems != null)
        {
            // Blood pressure is written to the logs only and never persisted.
            String labelInfo = "synData--->同步....血压"+ "onGetHeartRateData:"+healthSport.toString()+",血压详情:"+healthSportAndItems.toString();
            Logger.logInfo(labelInfo);
            FileLogUtils.writeSyncLog(labelInfo);
        }else {
            Logger.logInfo("同步血压：数据"+ (healthSport == null ? "healthSport == null":"healthSportAndItems == null"));
        }
    }
}
