/*
 * Drives a firmware update of the bound device over Bluetooth LE and reports its stages to the
 * attached view. startUpdate records the device and file path in fields. If a file of the stored
 * length is already on disk, it starts the transfer at once through postRedPointEvent; otherwise
 * it hands off to the base class's updateByDeviceId, and the onDownloaded override later starts
 * the transfer from the same fields. Each transfer gets a new DfuStateListener registered with
 * BLEManager, with a ten-minute timeout. Its callbacks upload step records 2 to 4, forward
 * progress and failure to the view, and on success save new device info.
 */
package com.vallelia.dongha_ls.modules.coolplay.presenter;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.garmevio.odmframework.dao.DatabaseManager;
import com.garmevio.odmframework.device.bean.AGException;
import com.garmevio.odmframework.device.bean.DownloadFileInfo;
import com.garmevio.odmframework.domain.DeviceDomain;
import com.vallelia.ble.BLEManager;
import com.vallelia.ble.dfu.BleDFUConfig;
import com.vallelia.ble.dfu.BleDFUState;
import com.vallelia.ble.protocol.model.BasicInfo;
import com.vallelia.dongha_ls.DongHaLSApplication;
import com.vallelia.dongha_ls.R;
import com.vallelia.library.utils.FileLogUtils;
import com.vallelia.library.utils.Logger;
import com.vallelia.library.utils.NumberUtils;
import com.vallelia.library.utils.SpUtils;
import com.vallelia.library.utils.ToastUtils;

import java.io.File;

public class DfuUpdatePresenter extends DfuUpdater<DfuListener> {
    private DfuStateListener dfuStateListener;

    /**
     * Maps the stored device name to its shown name by index, as BraceletSetActivtiy does:
     * device_model_title[i] pairs with device_real_name[i]. Both arrays must stay in the same
     * order. Returns "" when the name is empty or has no match.
     */
    public String getDeviceModelTitle(Context context) {
        String[] strings = context.getResources().getStringArray(R.array.device_real_name);
        String[] strings2 = context.getResources().getStringArray(R.array.device_model_title);
        DeviceDomain deviceDomain = DatabaseManager.getInstance().getDeviceDomain();
        String name = deviceDomain.getName();
        String deviceModelTitle = "";
        for (int i = 0; i < strings2.length; i++) {
            // The emptiness test runs first, so a null or empty name never reaches equals. The
            // first matching index wins, and the loop length comes from the title array.
            if (!TextUtils.isEmpty(name)&&name.equals(strings2[i])) {
                deviceModelTitle = strings[i];
                break;
            }
        }
        return deviceModelTitle;
    }

    /**
     * Checks only that the phone has a Bluetooth adapter and that it is switched on; no file is
     * examined. It shows a toast and returns false for whichever check fails first.
     */
    public boolean checkLocalPackageExists() {

        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter == null) {
            ToastUtils.showToast(DongHaLSApplication.getInstance(), DongHaLSApplication.getInstance().getString(R.string.phone_has_no_ble));
            return false;
        }

        if (!adapter.isEnabled()) {
            ToastUtils.showToast(DongHaLSApplication.getInstance(), DongHaLSApplication.getInstance().getString(R.string.phone_ble_close));
            return false;
        }

        return true;
    }

    /**
     * Device and path from the last startUpdate call; postRedPointEvent reads both, including when
     * it runs later from onDownloaded.
     */
    DeviceDomain deviceDomain2;
    String filePath;

    /**
     * 开始升级
     *
     * @param deviceDomain
     * @param filePath
     */
    public void startUpdate(DeviceDomain deviceDomain, String filePath) {
        this.deviceDomain2 = deviceDomain;
        this.filePath = filePath;
        // A local file that still matches its recorded length skips the download step entirely.
        if (isLocalFileValid(filePath)) {
            postRedPointEvent();
            FileLogUtils.writeOtaUpdateTip("DfuUpdatePresent->update()->文件存在且大小一样，直接升级");
            return;
        }
        FileLogUtils.writeOtaUpdateTip("DfuUpdatePresent->update()->调用updateDfuByDeviceId开始升级准备工作");
        updateByDeviceId(deviceDomain2.getDeviceId(), deviceDomain2.getMacAddress(), deviceDomain2.getName());
    }

    @Override
    public boolean isLocalFileValid(String filePath) {
        File file = new File(filePath);
        if (file.exists() && file.isFile()) {
            String sp_length = SpUtils.getValue("DFU_FILE_LENGTH", "0").toString();
            long currentLength = file.length();
            if (("" + currentLength).equals(sp_length) && !"0".equals(sp_length)) {
                return true;
            } else {
                file.delete();
                SpUtils.putValue("DFU_FILE_LENGTH", "0");
                return false;
            }
        }
        return false;
    }

    private void postRedPointEvent() {
        // Empty device id, MAC or path values are not set, which leaves the config's own defaults
        // for those fields.
        BleDFUConfig dfuConfig = new BleDFUConfig();
        Logger.logInfo("dfuUpdate--->开始升级 deviceDomain " + deviceDomain2.toString());
        String deviceId = deviceDomain2.getDeviceId();
        if (!TextUtils.isEmpty(deviceId)) {
            dfuConfig.setDeviceId(deviceId);
        }
        String macAddress = deviceDomain2.getMacAddress();
        if (!TextUtils.isEmpty(macAddress)) {
            dfuConfig.setMacAddress(macAddress);
        }

        if (!TextUtils.isEmpty(filePath)) {
            dfuConfig.setFilePath(filePath);
        }
        Logger.logInfo("dfuUpdate--->---- dfuUpdate start---- ");
        FileLogUtils.writeDfuLog("[UpdateDfu] start---->");

        // A fresh listener is created for each update, so each update gets its own timeout.
        if (dfuStateListener != null) {
            // Clearing the old listener's handler stops its pending timeout from firing during the
            // new update and reporting a failure. Removing it from BLEManager stops its callbacks
            // from arriving alongside the new listener's.
            dfuStateListener.timeoutHandler.removeCallbacksAndMessages(null);
            BLEManager.removeDFUStateListener(dfuStateListener);
        }
        // scheduleTimeout returns the listener itself, so it is created and its ten-minute timer
        // started in one expression.
        dfuStateListener = new DfuStateListener().scheduleTimeout();
        Logger.logInfo("dfuUpdate--->dfuUpdate addDFUStateListener");
        FileLogUtils.writeDfuLog("[UpdateDfu] addDFUStateListener");
        BLEManager.addDFUStateListener(dfuStateListener);
        BLEManager.startDFU(dfuConfig);
    }

    @Override
    public void onDownloaded(DownloadFileInfo info) {
        // Starts the transfer from the stored deviceDomain2 and filePath; the download info passed
        // in is not read.
        postRedPointEvent();
    }

    @Override
    protected void onDfuLimitChecked() {
        super.onDfuLimitChecked();
    }

    @Override
    protected void onRecordStep1Error(AGException exception) {
        //ignore it
    }

    @Override
    public void onError2(AGException exception) {
        //ignore it
    }

    /**
     * Shared finish step for both success callbacks. It detaches the listener, zeroes the saved
     * DFU_BREAK_PREOGRESS value, uploads the step-4 record, rewrites the stored basic info and
     * then tells an attached view. It does not touch the timeout handler; both callers clear it
     * first.
     */
    private void resetUpdateState() {
        if (dfuStateListener != null) {
            BLEManager.removeDFUStateListener(dfuStateListener);
        }
        SpUtils.putValue("DFU_BREAK_PREOGRESS", 0);
        uploadDfuRecord("firmware/recordStep4");
        FileLogUtils.writeDfuLog("[uploadLog] recordDfu Step4--upload succeess log");
        bindDeviceInfo();
        if(isViewAttached()){
            getView().onDfuSuccess();
        }
    }

    private void bindDeviceInfo() {
        //从sp中获取上次bindkey的值
        String key = (String) SpUtils.getValue("BING_DEVICE_KEY", "");
        // Without a saved bind key, nothing is written to the database.
        if (key == null || key.equals("")) {
            return;
        }

        //获取存储在db中的device数据
        DeviceDomain deviceDomain = DatabaseManager.getInstance().getDeviceDomain();
        // Builds a fresh BasicInfo from the stored device's id, energy and battery status, takes
        // the firmware version from the DFU_UPDATE_VERSION preference, and saves it.
        BasicInfo basicInfo = new BasicInfo();
        basicInfo.deivceId = NumberUtils.parseIntOrZero(deviceDomain.getDeviceId());
        basicInfo.energe = deviceDomain.getEnerge();
        basicInfo.battStatus = deviceDomain.getBattStatus();
        basicInfo.firmwareVersion = NumberUtils.parseIntOrZero((String) SpUtils.getValue("DFU_UPDATE_VERSION", ""));
        DatabaseManager.getInstance().saveBasicInfo(basicInfo);
    }

    /**
     * Only detaches the current listener from BLEManager; the field keeps its reference and the
     * listener's timeout handler is left as it is.
     */
    public void checkDownloadLimit() {
        if (dfuStateListener != null) {
            BLEManager.removeDFUStateListener(dfuStateListener);
        }
    }

    /**
     * Receives the DFU events for one transfer. Its Handler uses the no-argument constructor,
     * which binds to the Looper of the constructing thread, so the listener must be created on a
     * thread that has one.
     */
    private class DfuStateListener implements BleDFUState.IListener {

        Handler timeoutHandler = new Handler();
        private boolean firstProgress = true;

        public DfuStateListener() {
        }

        public DfuStateListener scheduleTimeout() {
            // The delay is 10 * 60 * 1000 = 600000 ms, ten minutes. When it fires, it clears its
            // own handler, detaches the listener the presenter holds and reports an OTHER failure
            // to an attached view.
            timeoutHandler.postDelayed(() -> {
                Logger.logInfo("dfuUpdate--->" + " 固件升级超时了10分钟------- ");
                timeoutHandler.removeCallbacksAndMessages(null);
                if (dfuStateListener != null) {
                    BLEManager.removeDFUStateListener(dfuStateListener);
                }

                if (isViewAttached()) {
                    getView().onFailed(BleDFUState.FailReason.OTHER);
                }
            }, 10 * 60 * 1000);
            return this;
        }

        @Override
        public void onPrepare() {
            Logger.logInfo("dfuUpdate--->MyDfuStateListener onPrepare ");

            FileLogUtils.writeDfuLog("[MyDfuStateListener] onPrepare-----");
            FileLogUtils.writeDfuLog("[start uploadLog] recordDfu Step2--upload onPrepare log");
            // Preparation is recorded as step 2, and the view's onComplete is called at this
            // stage.
            uploadDfuRecord("firmware/recordStep2");

            if (isViewAttached()) {
                getView().onComplete();
            }
        }

        @Override
        public void onDeviceInDFUMode() {
            Logger.logInfo("dfuUpdate--->MyDfuStateListener onDeviceInDFUMode ");
            FileLogUtils.writeDfuLog("[MyDfuStateListener] onDeviceInDFUMode-----");
        }

        @Override
        public void onProgress(int i) {
            Logger.logInfo("dfuUpdate--->MyDfuStateListener onProgress " + i);
            // Step 3 is uploaded on the first progress value of 1 or more. For a sequence 0, 0, 1,
            // 7 it is sent once, at 1, while every value still goes to the view.
            if (i >= 1 && firstProgress) {
                FileLogUtils.writeDfuLog("[MyDfuStateListener] onProgress = " + i + "[uploadLog] recordDfu Step3--upload onProgress > 0 log");
                FileLogUtils.writeDfuLog("[start uploadLog] recordDfu Step3--upload onProgress > 0 log");
                firstProgress = false;
                uploadDfuRecord("firmware/recordStep3");
            }

            if (isViewAttached()) {
                getView().onProgress(i);
            }
        }

        @Override
        public void onRetry(int i) {
        }

        @Override
        public void onSuccess() {
            Logger.logInfo("dfuUpdate--->MyDfuStateListener onSuccess ");
            FileLogUtils.writeDfuLog("[MyDfuStateListener] onSuccess");
            // The timeout is cancelled before the finish step so it cannot report a failure after
            // success.
            timeoutHandler.removeCallbacksAndMessages(null);
            resetUpdateState();
        }

        @Override
        public void onSuccessAndNeedToPromptUser() {
            Logger.logInfo("dfuUpdate--->MyDfuStateListener onSuccessAndNeedToPromptUser");
            FileLogUtils.writeDfuLog("[MyDfuStateListener] onSuccessAndNeedToPromptUser");
            timeoutHandler.removeCallbacksAndMessages(null);
            resetUpdateState();
        }

        @Override
        public void onFailed(BleDFUState.FailReason failReason) {
            Logger.logInfo("dfuUpdate--->MyDfuStateListener onFailed " + failReason);
            FileLogUtils.writeDfuLog("[MyDfuStateListener] onFailed " + failReason);
            // Cancels the timeout and detaches the listener before passing the library's reason on
            // to the view.
            timeoutHandler.removeCallbacksAndMessages(null);

            if (dfuStateListener != null) {
                BLEManager.removeDFUStateListener(dfuStateListener);
            }

            if (isViewAttached()) {
                getView().onFailed(failReason);
            }
        }

        @Override
        public void onCanceled() {
            Logger.logInfo("dfuUpdate---> onCanceled ");
            FileLogUtils.writeDfuLog("[MyDfuStateListener] onCanceled");
            // A cancel is reported to the view as an OTHER failure, after the same timeout and
            // listener cleanup as onFailed.
            timeoutHandler.removeCallbacksAndMessages(null);
            if (dfuStateListener != null) {
                BLEManager.removeDFUStateListener(dfuStateListener);
            }

            if (isViewAttached()) {
                getView().onFailed(BleDFUState.FailReason.OTHER);
            }
        }
    }
}
