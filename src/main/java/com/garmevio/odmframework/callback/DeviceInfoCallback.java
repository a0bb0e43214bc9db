/*
 * DeviceInfoCallback is an empty implementation of the BLE library's device-info callback. Each
 * reply the device sends to an info query arrives through its own method with its own model type,
 * and here each is dropped. A subclass overrides just the replies it requests, so it does not have
 * to implement the full interface. No state is kept and nothing is forwarded.
 */
package com.garmevio.odmframework.callback;

import com.vallelia.ble.callback.GetDeviceInfoCallBack;
import com.vallelia.ble.protocol.model.ActivityDataCount;
import com.vallelia.ble.protocol.model.BasicInfo;
import com.vallelia.ble.protocol.model.BatteryInfo;
import com.vallelia.ble.protocol.model.CanDownLangInfo;
import com.vallelia.ble.protocol.model.CanDownLangInfoV3;
import com.vallelia.ble.protocol.model.DeviceSummarySoftVersionInfo;
import com.vallelia.ble.protocol.model.FlashBinInfo;
import com.vallelia.ble.protocol.model.HIDInfo;
import com.vallelia.ble.protocol.model.LiveData;
import com.vallelia.ble.protocol.model.NoticeSwitchInfo;
import com.vallelia.ble.protocol.model.SNInfo;
import com.vallelia.ble.protocol.model.SupportFunctionInfo;
import com.vallelia.ble.protocol.model.SystemTime;

public class DeviceInfoCallback implements GetDeviceInfoCallBack.ICallBack {
    @Override
    public void onGetMacAddress(String s) {

    }

    @Override
    public void onGetTime(SystemTime systemTime) {

    }

    @Override
    public void onGetSNInfo(SNInfo snInfo) {

    }

    @Override
    public void onGetHIDInfo(HIDInfo hidInfo) {

    }

    @Override
    public void onGetLiveData(LiveData liveData) {

    }

    @Override
    public void onGetActivityCount(ActivityDataCount activityDataCount) {

    }

    @Override
    public void onGetBasicInfo(BasicInfo basicInfo) {

    }

    @Override
    public void onGetDeviceSummarySoftVersionInfo(DeviceSummarySoftVersionInfo deviceSummarySoftVersionInfo) {

    }

    @Override
    public void onGetBatteryInfo(BatteryInfo batteryInfo) {

    }

    @Override
    public void onGetFlashBinInfo(FlashBinInfo flashBinInfo) {

    }

    @Override
    public void onGetFunctionTable(SupportFunctionInfo supportFunctionInfo) {

    }

    @Override
    public void onGetNoticeCenterSwitchStatus(NoticeSwitchInfo noticeSwitchInfo) {

    }

    /**
     * Two language-info replies exist, each with its own model class. Both are ignored.
     */
    @Override
    public void onGetCanDownloadLangInfo(CanDownLangInfo canDownLangInfo) {

    }

    @Override
    public void onGetCanDownloadLangInfoV3(CanDownLangInfoV3 canDownLangInfoV3) {

    }
}
