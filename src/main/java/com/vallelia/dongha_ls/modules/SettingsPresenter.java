/*
 * Reads the band's switch states for the settings screen, replays OTA step logs that were cached
 * after failed uploads, and starts an automatic login. The switch getters read from the device
 * configuration card returned by getDeviceConfigPresenter, and find-phone is also gated on the
 * function table held by ProtocolUtils. uploadCachedDfuLogs walks three cached lists in step order
 * 2, 3, 4 and hands each JSON string to uploadCachedLog, which sends it and reports success
 * through onRecordStepResult. autoLogin delegates to a LoginPresenter obtained from BusImpl and
 * routes its outcome to the attached MainView.
 */
package com.vallelia.dongha_ls.modules;

import com.garmevio.odmframework.BusImpl;
import com.garmevio.odmframework.callback.ResultCallback;
import com.garmevio.odmframework.device.bean.AGException;
import com.garmevio.odmframework.device.bean.DownloadFileInfo;
import com.garmevio.odmframework.device.bean.RecordDfuLogReq;
import com.garmevio.odmframework.device.bean.UserInfoBean;
import com.garmevio.odmframework.device.networkdevice.AngleFitSdk;
import com.garmevio.odmframework.presenter.DeviceConfigPresenterCard;
import com.vallelia.dongha_ls.DongHaLSApplication;
import com.vallelia.dongha_ls.modules.coolplay.presenter.DfuUpdater;
import com.vallelia.dongha_ls.presentercards.LoginPresenter;
import com.vallelia.library.utils.FileLogUtils;
import com.vallelia.library.utils.JsonUtils;
import com.vallelia.library.utils.Logger;
import com.vallelia.library.utils.NetworkUtils;
import com.solmeza.multi.nativeprotocol.ProtocolUtils;

import java.util.ArrayList;

public class SettingsPresenter extends DfuUpdater<MainView> {

    /**
     * The band settings card the switch states are read from.
     */
    private DeviceConfigPresenterCard getModel() {
        return getDeviceConfigPresenter();
    }

    /**
     * Master switch of the notice domain; the per-type switches, such as the call reminder read
     * below, live in the same object.
     */
    public boolean isNotificationEnabled() {
        return getModel().getNoticeDomain().onOff;
    }

    /**
     * 设备支持找手机时返回找手机开关状态
     *
     * @return
     */
    public boolean isFindPhoneOn() {
        // Devices without find-phone support report false whatever the stored switch holds, so the
        // stored value is read only when the db function table lists the feature.
        if (ProtocolUtils.getInstance().getFunctionInfosByDb().findPhone) {
            return getModel().getFindPhoneOff();
        }

        return false;
    }

    public boolean isCallReminderEnabled() {
        return getModel().getNoticeDomain().isCallonOff();
    }


    public boolean isMusicControlEnabled() {
        return getModel().getMusicOnoff();
    }

    /**
     * Left empty, so downloads reported by the DfuUpdater base are ignored on this screen.
     */
    @Override
    public void onDownloaded(DownloadFileInfo downloadFileInfo) {

    }


    /**
     * Left empty, so download errors reported by the base are ignored on this screen.
     */
    @Override
    public void onError2(AGException e) {

    }

    /**
     * Replays failed step uploads in step order: prepare entries go to recordStep2, progress
     * entries to recordStep3 and success entries to recordStep4. A null or empty list is skipped,
     * and each entry of a non-empty list gets its own upload call.
     */
    @Override
    public void uploadCachedDfuLogs() {
        ArrayList<String> prepareList = getCachedList("update_prepare_ota_failed_list");
        if(prepareList != null && prepareList.size() != 0){
            Logger.logInfo("dfuUpdate--->recordStep2(prepare) cache size："+prepareList.size());
            for(String json : prepareList){
                String urlMode = "firmware/recordStep2";
                uploadCachedLog(json, urlMode);
            }
        }
        ArrayList<String> progressList = getCachedList("update_have_progress_failed_list");
        if(progressList != null && progressList.size() != 0){
            Logger.logInfo("dfuUpdate--->recordStep3(progress > 0) cache size："+progressList.size());
            for(String json : progressList) {
                String urlMode = "firmware/recordStep3";
                uploadCachedLog(json, urlMode);
            }
        }
        ArrayList<String> successList = getCachedList("update_ota_success_failed_list");
        if(successList != null && successList.size() != 0){
            Logger.logInfo("dfuUpdate--->recordStep4(success) cache size："+successList.size());
            for(String json : successList) {
                String urlMode = "firmware/recordStep4";
                uploadCachedLog(json, urlMode);
            }
        }
    }


    /**
     * Parses one cached JSON record into a RecordDfuLogReq and sends it to the given endpoint. On
     * success the step result is reported with the request's MAC and written to the DFU file log;
     * on failure only the logs are written, and this method removes nothing from the cache itself.
     */
    private void uploadCachedLog(final String logStr, final String mode) {
        // json to bean
        RecordDfuLogReq request = JsonUtils.fromJson(logStr, RecordDfuLogReq.class);

        // 上传OTA日志记录
        AngleFitSdk.getInstance().uploadDfuRecordStep(request, mode, new ResultCallback() {
            @Override
            public void success(Object o) {
                // The result object is cast to String, so a non-String result from the SDK would
                // throw ClassCastException here.
                onUploadSuccess((String) o);
            }

            public void onUploadSuccess(String s) {
                // Step-1 modes return before reporting; the three modes used by
                // uploadCachedDfuLogs pass through to onRecordStepResult.
                if(mode.equals("firmware/recordStep1") || mode.equals("firmware/recordStep1WithoutLimit")){
                    return;
                }

                onRecordStepResult(true, mode ,request.getMac());

                Logger.logInfo("dfuUpdate--->上传日志缓存成功，urlMode:" + mode + " json:" + logStr);
                FileLogUtils.writeDfuLog("[uploadCacheRecordStepDfuLog] [CacheLocalLog] [Success] [" + mode + "] logStr:" + logStr);
            }

            @Override
            public void error(AGException e) {
                Logger.logInfo("dfuUpdate--->上传日志缓存失败，urlMode:" + mode + " error:" + e.toString() + " json:" +logStr);
                FileLogUtils.writeDfuLog("[uploadCacheRecordStepDfuLog] [CacheLocalLog] [Failed] [" + mode + "] logStr:" + logStr);
            }
        });
    }



    /**
     * When the network is unavailable nothing is started, so neither showMessage nor
     * showLoginError runs in that case.
     */
    public void autoLogin() {
        Logger.debug("loginData-->欢迎页 自动登录autoLogin");
        FileLogUtils.writeAutoLoginLog("[autoLogin] start------>");
        if (NetworkUtils.isNetworkAvailable(DongHaLSApplication.getInstance())) {
            ((LoginPresenter) BusImpl.getInstance().createPresenter(LoginPresenter.class.getName()))
                    .autoLogin(new ResultCallback() {
                        @Override
                        public void success(Object data) {
                            onLoginSuccess((UserInfoBean) data);
                        }

                        public void onLoginSuccess(UserInfoBean data) {
                            Logger.logInfo("登录成功");
                            // The view may have detached while login was in flight, so it is
                            // checked before each UI call.
                            if (isViewAttached()) {
                                getView().showMessage("");
                            }
                        }

                        @Override
                        public void error(AGException e) {
                            if (isViewAttached()) {
                                getView().showLoginError(e);
                            }

                        }
                    });
        }

    }


}
