/*
 * Reports each step of a firmware upgrade to a server through AngleFitSdk.uploadDfuRecordStep and
 * keeps failed step reports for a later retry. uploadDfuRecord builds a request from the shared
 * static DeviceDomain plus values from SpUtils and the phone, and the urlMode path picks the step.
 * Step-1 results go to abstract hooks that subclasses implement, while failures of steps 2 to 4
 * are stored as JSON strings in one SpUtils list per step. uploadCachedDfuLogs resends those
 * entries, and each successful resend removes an entry with the same MAC from its list through
 * onRecordStepResult.
 */
package com.vallelia.dongha_ls.modules.coolplay.presenter;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.garmevio.odmframework.BusImpl;
import com.garmevio.odmframework.callback.ResultCallback;
import com.garmevio.odmframework.dao.DatabaseManager;
import com.garmevio.odmframework.device.bean.AGException;
import com.garmevio.odmframework.device.bean.RecordDfuLogReq;
import com.garmevio.odmframework.device.networkdevice.AngleFitSdk;
import com.garmevio.odmframework.domain.DeviceDomain;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.vallelia.dongha_ls.DongHaLSApplication;
import com.vallelia.dongha_ls.base.BasePresenter;
import com.vallelia.library.utils.ActivityStackHelper;
import com.vallelia.library.utils.FileLogUtils;
import com.vallelia.library.utils.JsonUtils;
import com.vallelia.library.utils.Logger;
import com.vallelia.library.utils.NetworkUtils;
import com.vallelia.library.utils.SpUtils;
import com.solmeza.multi.util.SystemUtil;

import java.lang.reflect.Type;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class DfuUploadPresenter <V> extends BasePresenter<V> {
    /**
     * Static, so one device record is shared by every instance; it is set by
     * onRecordStepResult(DeviceDomain) or loaded from the database when null, and only passing
     * null to that setter resets it.
     */
    private static DeviceDomain deviceDomain;
    private Gson gson = new Gson();

    /**
     * Only stores the device for the next uploadDfuRecord; the three-argument overload below is
     * unrelated and trims cached logs.
     */
    public void onRecordStepResult(DeviceDomain deviceDomain) {
        DfuUploadPresenter.deviceDomain = deviceDomain;
    }

    /**
     * urlMode is the server path of the step, such as firmware/recordStep1 or
     * firmware/recordStep2, and decides which hook or cache the reply reaches. The request's JSON
     * is kept in logStr so a failure can cache it.
     */
    public void uploadDfuRecord(final String urlMode) {
        // Falls back to the database device only when nothing was stored; if that is also null, no
        // request is sent and no hook is called, so a caller waiting on onDfuLimitChecked gets no
        // reply.
        if (deviceDomain == null) {
            deviceDomain = DatabaseManager.getInstance().getDeviceDomain();
        }

        if (deviceDomain == null) {
            FileLogUtils.writeOtaUpdateTip("uploadRecordStepDfuLog->recordDeviceDomain == null->返回");
            return;
        }

        RecordDfuLogReq dfuLogReq = buildRecordDfuLogReq(deviceDomain);
        final String logStr = JsonUtils.toJson2(dfuLogReq);
        AngleFitSdk.getInstance().uploadDfuRecordStep(dfuLogReq, urlMode, new ResultCallback<String>() {
            @Override
            public void success(String s) {
                // Both step-1 variants, with and without the limit, go to onDfuLimitChecked; every
                // other path writes the DFU log and calls onDfuRecordSkipped.
                if (urlMode.equals("firmware/recordStep1") || urlMode.equals("firmware/recordStep1WithoutLimit")) {
                    FileLogUtils.writeOtaUpdateTip("uploadDfuRecordStep->success->调用下载dfu文件方法checkDfuLimitSuccess");
                    onDfuLimitChecked();
                } else {
                    String prefix = "[uploadRecordStepDfuLog] [success]";
                    String postfix = logStr == null ? "null" : logStr;
                    FileLogUtils.writeDfuLog(prefix + " [" + urlMode + "]"+" logStr:" + postfix);
                    FileLogUtils.writeOtaUpdateTip("uploadDfuRecordStep->success->不调用下载dfu文件方法checkDfuLimitSuccess");
                    onDfuRecordSkipped();
                }
            }

            @Override
            public void error(AGException e) {
                FileLogUtils.writeOtaUpdateTip("uploadDfuRecordStep->error->");
                // A step-1 failure goes to the subclass and is not cached; other steps are cached
                // with success false, so the same JSON string is not added twice.
                if (urlMode.equals("firmware/recordStep1") || urlMode.equals("firmware/recordStep1WithoutLimit")) {
                    onRecordStep1Error(e);
                } else {
                    String prefix = "[uploadRecordStepDfuLog] [failed]";
                    String postfix = logStr == null ? "null" : logStr;
                    FileLogUtils.writeDfuLog(prefix + " [" + urlMode + "] logStr:" + postfix);
                    cacheFailedRecordStep(false, urlMode, logStr);
                }
            }
        });
        Logger.logInfo("dfuUpdate--->urlMode:" + urlMode);
        Logger.logInfo("dfuUpdate--->UploadLog:" + logStr);
    }

    @NonNull
    private RecordDfuLogReq buildRecordDfuLogReq(DeviceDomain recordDeviceDomain) {
        RecordDfuLogReq dfuLogReq = new RecordDfuLogReq();
        String country = (String) SpUtils.getValue("COUNTRY_KEY", "");
        // A null or empty stored country is replaced by a fixed default value.
        dfuLogReq.setCountry(country == null || country.equals("") ? "中国" : country);
        dfuLogReq.setDeviceId(recordDeviceDomain.getDeviceId());
        dfuLogReq.setDeviceName(recordDeviceDomain.getName());
        dfuLogReq.setMac(recordDeviceDomain.getMacAddress());
        dfuLogReq.setFirmwareVersion(String.valueOf(recordDeviceDomain.getFirmwareVersion()));

        // Firmware id and target version are read from preferences with an empty default and sent
        // as stored.
        String firmwareId = (String) SpUtils.getValue("DFU_FIRMWARE_ID", "");
        dfuLogReq.setFirmwareId(firmwareId);

        String targetVersion = (String) SpUtils.getValue("DFU_UPDATE_VERSION", "");
        dfuLogReq.setUpdateVersion(targetVersion);

        dfuLogReq.setMobileBrand(ActivityStackHelper.getMobileBrand());
        dfuLogReq.setPhoneModel(ActivityStackHelper.getPhoneModel());
        dfuLogReq.setOsVersion(SystemUtil.getSystemVersion());

        dfuLogReq.setNetwork(NetworkUtils.getNetworkType(DongHaLSApplication.getInstance().getApplicationContext()));

        dfuLogReq.setVersionName(ActivityStackHelper.getVersionName(DongHaLSApplication.getInstance().getApplicationContext()));
        return dfuLogReq;
    }

    /**
     * Builds a device record from caller values: currentMacAddress becomes the device id, mac the
     * MAC address, and the firmware version is set to -1.
     */
    public DeviceDomain createDeviceDomain(String currentMacAddress, String mac, String deviceName) {
        DeviceDomain recordDeviceDomain = new DeviceDomain();
        recordDeviceDomain.setUserId(BusImpl.getInstance().getCurrentUserId());
        recordDeviceDomain.setMacAddress(mac);
        recordDeviceDomain.setDeviceId(currentMacAddress);
        recordDeviceDomain.setName(deviceName);
        recordDeviceDomain.setFirmwareVersion(-1);
        return recordDeviceDomain;
    }

    /**
     * Runs after a cached step report was resent; on success it removes one cached entry whose
     * JSON mac equals mac from that step's list and writes the list back. A false success returns
     * at once, and step 1 or any unknown urlMode changes nothing.
     */
    protected void onRecordStepResult(boolean success, String urlMode, String mac) {
        if (!success) {
            return;
        }
        ArrayList<String> cachedList = new ArrayList<>();
        switch (urlMode) {
            case "firmware/recordStep2":
                cachedList = getCachedList("update_prepare_ota_failed_list");
                if (removeCachedLog(success, mac, cachedList))
                    return;
                // Writes the list back even when no entry matched, which stores the same contents
                // again.
                SpUtils.putValue("update_prepare_ota_failed_list", JsonUtils.toJson2((Object) cachedList));
                break;
            case "firmware/recordStep3":
                cachedList = getCachedList("update_have_progress_failed_list");
                if (removeCachedLog(success, mac, cachedList))
                    return;
                SpUtils.putValue("update_have_progress_failed_list", JsonUtils.toJson2((Object) cachedList));
                break;
            case "firmware/recordStep4":
                cachedList = getCachedList("update_ota_success_failed_list");
                if (removeCachedLog(success, mac, cachedList))
                    return;
                SpUtils.putValue("update_ota_success_failed_list", JsonUtils.toJson2((Object) cachedList));
                break;
            default:
                break;
        }
    }

    /**
     * Appends the failed report to the list kept for its step; other urlModes are not cached.
     */
    private void cacheFailedRecordStep(boolean success, String urlMode, String logStr22) {
        switch (urlMode) {
            case "firmware/recordStep2":
                SpUtils.putValue("update_prepare_ota_failed_list", appendCachedLog(success, logStr22, getCachedList("update_prepare_ota_failed_list"), urlMode));
                break;
            case "firmware/recordStep3":
                SpUtils.putValue("update_have_progress_failed_list", appendCachedLog(success, logStr22, getCachedList("update_have_progress_failed_list"), urlMode));
                break;
            case "firmware/recordStep4":
                SpUtils.putValue("update_ota_success_failed_list", appendCachedLog(success, logStr22, getCachedList("update_ota_success_failed_list"), urlMode));
                break;
            default:
                break;
        }
    }

    @Nullable
    protected ArrayList<String> getCachedList(String key) {
        String listJson = (String) SpUtils.getValue(key, "");
        Type type = new TypeToken<ArrayList<String>>() {}.getType();
        ArrayList<String> cachedList = gson.fromJson(listJson, type);
        return cachedList;
    }

    @NonNull
    private String appendCachedLog(boolean success, String logJson, ArrayList<String> cacheList, String urlMode) {
        if (cacheList == null) {
            cacheList = new ArrayList<>();
        }
        if (success || !cacheList.contains(logJson)) {
            cacheList.add(logJson);
        }
        String json = JsonUtils.toJson2((Object) cacheList);
        // The null guard serves only the log line; the returned value is json itself.
        String toJson = (json == null ? "null" : json);
        Logger.logInfo("dfuUpdate--->添加缓存固件升级的日志,urlMode:" + urlMode + " json:" + toJson);
        return json;
    }

    // Returns true when there is nothing to store back
    private boolean removeCachedLog(boolean success, String mac, ArrayList<String> cachedList) {
        if (cachedList == null || cachedList.size() == 0) {
            return true;
        }

        // Removes only the first entry whose mac field equals mac; an entry that is not JSON or
        // lacks a mac prints its stack trace and is skipped. The search and removal run while
        // holding this presenter's monitor.
        if (success) {
            synchronized (DfuUploadPresenter.this) {
                for (int i = 0; i < cachedList.size(); i++) {
                    String currentMac = null;
                    try {
                        currentMac = new JSONObject(cachedList.get(i)).getString("mac");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    if (currentMac != null && currentMac.equals(mac)) {
                        cachedList.remove(i);
                        break;
                    }
                }
                // Returns false whether or not an entry matched, so the caller stores the list
                // back in both cases.
                return false;
            }
        }
        return true;
    }

    /**
     * Resends every cached report of steps 2, 3 and 4 in that order without changing the lists
     * here; each successful reply removes through onRecordStepResult the first entry with the same
     * MAC, which need not be the one resent.
     */
    public void uploadCachedDfuLogs() {
        ArrayList<String> cachedList;
        // prepare ota
        cachedList = getCachedList("update_prepare_ota_failed_list");
        if (cachedList != null && cachedList.size() != 0) {
            Logger.logInfo("dfuUpdate--->recordStep2(prepare) cache size：" + cachedList.size());
            for (String json : cachedList) {
                uploadCachedLog(json, "firmware/recordStep2");
            }
        }

        // have progress
        cachedList = getCachedList("update_have_progress_failed_list");
        if (cachedList != null && cachedList.size() != 0) {
            Logger.logInfo("dfuUpdate--->recordStep3(progress > 0) cache size：" + cachedList.size());
            for (String json : cachedList) {
                uploadCachedLog(json, "firmware/recordStep3");
            }
        }

        // ota update success
        cachedList = getCachedList("update_ota_success_failed_list");
        if (cachedList != null && cachedList.size() != 0) {
            Logger.logInfo("dfuUpdate--->recordStep4(success) cache size：" + cachedList.size());
            for (String json : cachedList) {
                uploadCachedLog(json, "firmware/recordStep4");
            }
        }
    }

    /**
     * Rebuilds the request from its cached JSON and resends it under the given step; a failure
     * only logs, so the entry stays cached for the next call.
     */
    private void uploadCachedLog(String json, String urlMode) {
        RecordDfuLogReq dfuLogReq = JsonUtils.fromJson(json, RecordDfuLogReq.class);
        AngleFitSdk.getInstance().uploadDfuRecordStep(dfuLogReq, urlMode, new ResultCallback<String>() {
            @Override
            public void success(String s) {
                // Step-1 paths have no cache, so a success for them is ignored.
                if (!urlMode.equals("firmware/recordStep1") && !urlMode.equals("firmware/recordStep1WithoutLimit")) {
                    onRecordStepResult(true, urlMode, dfuLogReq.getMac());
                    Logger.logInfo("dfuUpdate--->上传日志缓存成功，urlMode:" + urlMode + " json:" + json);
                    FileLogUtils.writeDfuLog("[uploadCacheRecordStepDfuLog] [CacheLocalLog] [Success] [" + urlMode + "] logStr:" + json);
                }
            }

            @Override
            public void error(AGException e) {
                Logger.logInfo("dfuUpdate--->上传日志缓存失败，urlMode:" + urlMode + " error:" + e.toString() + " json:" + json);
                FileLogUtils.writeDfuLog("[uploadCacheRecordStepDfuLog] [CacheLocalLog] [Failed] [" + urlMode + "] logStr:" + json);
            }
        });
    }

    /**
     * Called when a step-1 upload fails; that failure is not cached.
     */
    protected abstract void onRecordStep1Error(AGException e);

    /**
     * Called after a step-1 upload succeeds.
     */
    protected abstract void onDfuLimitChecked();
    /**
     * Called after any upload on a path other than step 1 succeeds.
     */
    protected abstract void onDfuRecordSkipped();
}
