/*
 * Declares the listener that receives each piece of band information the app reads. Each method
 * carries one reply, mostly as a parsed model from the protocol model package. The MAC address is
 * the exception and arrives as a plain String.
 */
package com.vallelia.ble.callback;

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

/**
 * Replies to the info the app reads from the band. Every registered callback hears every reply.
 */
public class GetDeviceInfoCallBack {

    /**
     * An implementer must provide every method, even for replies it ignores, so any method added
     * here breaks each existing implementation.
     */
    public interface ICallBack {
        void onGetMacAddress(String macAddress);

        void onGetTime(SystemTime systemTime);

        void onGetSNInfo(SNInfo snInfo);

        void onGetHIDInfo(HIDInfo hidInfo);

        void onGetLiveData(LiveData liveData);

        void onGetActivityCount(ActivityDataCount activityDataCount);

        void onGetBasicInfo(BasicInfo basicInfo);

        void onGetDeviceSummarySoftVersionInfo(DeviceSummarySoftVersionInfo info);

        void onGetBatteryInfo(BatteryInfo batteryInfo);

        void onGetFlashBinInfo(FlashBinInfo flashBinInfo);

        void onGetFunctionTable(SupportFunctionInfo supportFunctionInfo);

        void onGetNoticeCenterSwitchStatus(NoticeSwitchInfo noticeSwitchInfo);

        /**
         * The language list comes in two model types with their own methods, so a listener that
         * needs both formats must handle each one.
         */
        void onGetCanDownloadLangInfo(CanDownLangInfo canDownLangInfo);

        void onGetCanDownloadLangInfoV3(CanDownLangInfoV3 canDownLangInfoV3);
    }
}
