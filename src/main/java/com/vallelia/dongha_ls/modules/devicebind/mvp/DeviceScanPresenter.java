/*
 * Drives Bluetooth scanning for a named device and relays found devices and scan completion to a
 * DeviceScanView. Firmware download handling is inherited from DfuUpdater. The constructor obtains
 * a DeviceBindPresenterCard from BusImpl and registers the scan callback at once, so startScan
 * results flow back through onDeviceFound and onScanFinish. Download results are forwarded through
 * onDownloaded and onError2. Both stop methods end the scan, and checkDownloadLimit also removes
 * the scan callback.
 */
package com.vallelia.dongha_ls.modules.devicebind.mvp;

import android.text.TextUtils;

import com.garmevio.odmframework.BusImpl;
import com.garmevio.odmframework.device.bean.AGException;
import com.garmevio.odmframework.device.bean.DownloadFileInfo;
import com.garmevio.odmframework.presenter.DeviceBindPresenterCard;
import com.vallelia.dongha_ls.modules.coolplay.presenter.DfuUpdater;
import com.vallelia.library.utils.Logger;
import com.solmeza.multi.entity.BleDevice;

public class DeviceScanPresenter extends DfuUpdater<DeviceScanView> {
    private DeviceBindPresenterCard scanCard;

    public DeviceScanPresenter() {
        super();
        scanCard = (DeviceBindPresenterCard) BusImpl.getInstance().createPresenter(DeviceBindPresenterCard.class.getName());
        postRedPointEvent();
    }

    private void postRedPointEvent() {
        // Scan results are dropped once the view is detached.
        scanCard.setScanCallback(new DeviceBindPresenterCard.IScanCallBack() {
            @Override
            public void onFind(BleDevice bleDevice) {
                if (isViewAttached()) {
                    getView().onDeviceFound(bleDevice);
                }
            }

            @Override
            public void onFinish() {
                if (isViewAttached()) {
                    getView().onScanFinish();
                }
            }
        });
    }

    public void handleFirmwareInfo(String deviceName) {
        // Scans with DFU handling and the scan dialog turned on and the TV flag turned off.
        startScan(deviceName, true, true, false);
    }

    public void startScan(String deviceName, boolean needDfu, boolean showDialog, boolean is4OnTV) {
        // Unlike the callbacks, these failure paths call getView without checking whether the view
        // is attached, so startScan must be called only while a view is attached.
        if (TextUtils.isEmpty(deviceName)) {
            getView().onScanFailed();
            Logger.logInfo(" debug_log 扫描deviceName参数为空");
            return;
        }
        if (scanCard == null) {
            getView().onScanFailed();
            Logger.logInfo(" debug_log deviceBindPresenterCard为空");
            return;
        }

        if (showDialog) { // 展示扫描弹窗
            getView().showScanDialog();
        }

        scanCard.startScan(deviceName, needDfu, is4OnTV);
    }

    public void checkLocalPackageExists() {
        if (scanCard == null) {
            return;
        }
        scanCard.stopScan();
    }

    public void checkDownloadLimit() {
        if (scanCard == null) {
            return;
        }
        scanCard.stopScan();
        // Also calls removeScanCallback, unlike checkLocalPackageExists, which only stops the
        // scan.
        scanCard.removeScanCallback();
    }

    @Override
    public void onDownloaded(DownloadFileInfo downloadFileInfo) {
        if (isViewAttached()) {
            getView().onDownloaded(downloadFileInfo);
        }
    }

    @Override
    public void onError2(AGException e) {
        if (isViewAttached()) {
            getView().onError2(e);
        }
    }
}
