/*
 * Callbacks that a scanning screen receives from DeviceScanPresenter, plus the firmware download
 * callbacks it inherits from DownloadCallback.
 */
package com.vallelia.dongha_ls.modules.devicebind.mvp;

import com.vallelia.dongha_ls.modules.coolplay.presenter.DownloadCallback;
import com.solmeza.multi.entity.BleDevice;

public interface DeviceScanView extends DownloadCallback {

    //扫描完成
    void onScanFinish();

    //开始扫描时展示扫描弹框
    void showScanDialog();

    //设备名为空或绑定模块不可用，无法扫描
    void onScanFailed();

    //扫描到设备
    void onDeviceFound(BleDevice bleDevice);

}
