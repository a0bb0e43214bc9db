/*
 * Records a device binding log and sends pending logs to the server. uploadDeviceInfo fills a
 * DeviceLogBean from the last connected BLE device and asks the device-config presenter for device
 * info. On success it appends the bean's JSON to a comma-separated string kept under
 * "save_device_log". If the network is available, it runs uploadTask through AsyncTaskHelper. That
 * task wraps the stored string in brackets to form a JSON array and sends it with
 * AngleFitSdk.addDevice; on success only the part that was sent is removed.
 */
package com.vallelia.dongha_ls.util;

import android.text.TextUtils;

import com.garmevio.odmframework.BusImpl;
import com.garmevio.odmframework.callback.BaseCallback;
import com.garmevio.odmframework.callback.ResultCallback;
import com.garmevio.odmframework.dao.DatabaseManager;
import com.garmevio.odmframework.device.bean.AGException;
import com.garmevio.odmframework.device.bean.DeviceLogBean;
import com.garmevio.odmframework.device.networkdevice.AngleFitSdk;
import com.garmevio.odmframework.domain.DeviceDomain;
import com.garmevio.odmframework.presenter.DeviceConfigPresenterCard;
import com.vallelia.ble.LocalDataManager;
import com.vallelia.ble.bluetooth.device.BLEDevice;
import com.vallelia.dongha_ls.DongHaLSApplication;
import com.vallelia.library.utils.AsyncTaskHelper;
import com.vallelia.library.utils.DateUtils;
import com.vallelia.library.utils.JsonUtils;
import com.vallelia.library.utils.Logger;
import com.vallelia.library.utils.NetworkUtils;
import com.vallelia.library.utils.SpUtils;

import java.util.Date;

public class DeviceLogUploader {
    public void uploadDeviceInfo() {
        final DeviceLogBean log = new DeviceLogBean();
        // Bind time is the moment of this call, formatted as local date and time to the second.
        log.setBindTime(DateUtils.formatMillis(new Date().getTime(), "yyyy-MM-dd HH:mm:ss"));
        // With no last connected device, the name and MAC address stay unset.
        BLEDevice device = LocalDataManager.getLastConnectedDeviceInfo();
        if (device != null) {
            log.setName(device.mDeviceName);
            log.setMacAddress(device.mDeviceAddress);
        }
        log.setShowName("");
        log.setType(2);
        final DeviceConfigPresenterCard devicePresenter =
                (DeviceConfigPresenterCard) BusImpl.getInstance().createPresenter(DeviceConfigPresenterCard.class.getName());
        devicePresenter.getDeviceInfo(new BaseCallback() {
            @Override
            public void success(Object data) {
                // The device id and firmware version come from the database once getDeviceInfo
                // succeeds, not from the callback data.
                DeviceDomain domain = DatabaseManager.getInstance().getDeviceDomain();
                log.setDeviceId(domain.getDeviceId() + "");
                log.setFirmwareVersion(domain.getFirmwareVersion());
                String spString = (String) SpUtils.getValue("save_device_log", "");
                // Records are joined by commas with no brackets, so the stored text is an array
                // body; for example, two records give "{...},{...}".
                if (!TextUtils.isEmpty(spString)) {
                    spString = spString + "," + JsonUtils.toJson2(log);
                    SpUtils.putValue("save_device_log", spString);
                } else {
                    SpUtils.putValue("save_device_log", JsonUtils.toJson2(log));
                }
                if (NetworkUtils.isNetworkAvailable(DongHaLSApplication.getInstance())) {
                    AsyncTaskHelper asyncTaskHelper = new AsyncTaskHelper();
                    // The string passed to execute is never read by uploadTask.
                    asyncTaskHelper.setCallback(uploadTask).execute("");
                }
            }

            @Override
            public void error(AGException error) {
            }
        });
    }

    AsyncTaskHelper.TaskCallback uploadTask = new AsyncTaskHelper.TaskCallback() {
        @Override
        public Object doInBackground(String... cityCodes) {
            // logs is the snapshot being sent; it is compared with the stored value again when the
            // upload succeeds.
            final String logs = (String) SpUtils.getValue("save_device_log", "");
            if (TextUtils.isEmpty(logs)) {
                return null;
            }
            Logger.logInfo("上传手环信息=" + logs);
            String json = "[" + logs + "]";
            AngleFitSdk.getInstance().addDevice(json, new ResultCallback<Object>() {
                @Override
                public void success(Object s) {
                    Logger.logInfo("上传手环信息成功=" + s);
                    // The sent records are cleared only when the server accepts the upload; after a
                    // failure the records are kept for the next attempt.
                    String current = (String) SpUtils.getValue("save_device_log", "");
                    // If records were appended after the snapshot, the value reads "logs,new...",
                    // so cutting logs.length()+1 characters keeps only the new ones; an equal
                    // value removes the key, and any other value is left as is.
                    if (current != null && current.startsWith(logs + ",")) {
                        SpUtils.putValue("save_device_log", current.substring(logs.length() + 1));
                    } else if (logs.equals(current)) {
                        SpUtils.removeValue("save_device_log");
                    }
                }

                @Override
                public void error(AGException error) {
                    Logger.logInfo("上传手环信息失败");
                }
            });
            // The upload result is handled only in the addDevice callback; this method returns
            // null without waiting, and onPostExecute does nothing.
            return null;
        }

        @Override
        public void onPostExecute(Object result) {

        }
    };
}
