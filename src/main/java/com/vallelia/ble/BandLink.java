package com.vallelia.ble;

import com.vallelia.ble.bluetooth.device.BLEDevice;
import com.vallelia.ble.callback.DeviceControlAppCallBack;
import com.vallelia.ble.data.manage.database.HealthActivity;
import com.vallelia.ble.data.manage.database.HealthHeartRate;
import com.vallelia.ble.data.manage.database.HealthHeartRateItem;
import com.vallelia.ble.data.manage.database.HealthSleep;
import com.vallelia.ble.data.manage.database.HealthSleepItem;
import com.vallelia.ble.data.manage.database.HealthSport;
import com.vallelia.ble.data.manage.database.HealthSportItem;
import com.vallelia.ble.protocol.model.AppExchangeDataIngDeviceReplyData;
import com.vallelia.ble.protocol.model.AppExchangeDataIngPara;
import com.vallelia.ble.protocol.model.AppExchangeDataPauseDeviceReplyData;
import com.vallelia.ble.protocol.model.AppExchangeDataPausePara;
import com.vallelia.ble.protocol.model.AppExchangeDataResumeDeviceReplyData;
import com.vallelia.ble.protocol.model.AppExchangeDataResumePara;
import com.vallelia.ble.protocol.model.AppExchangeDataStartDeviceReplyData;
import com.vallelia.ble.protocol.model.AppExchangeDataStartPara;
import com.vallelia.ble.protocol.model.AppExchangeDataStopDeviceReplyData;
import com.vallelia.ble.protocol.model.AppExchangeDataStopPara;
import com.vallelia.ble.protocol.model.BasicInfo;
import com.vallelia.ble.protocol.model.DeviceNoticeAppExchangeDataPausePara;
import com.vallelia.ble.protocol.model.DeviceNoticeAppExchangeDataResumePara;
import com.vallelia.ble.protocol.model.DeviceNoticeAppExchangeDataStopPara;
import com.vallelia.ble.protocol.model.SupportFunctionInfo;

import java.util.List;
import java.util.Map;

/**
 * The SDK's link to one band: BLEManager reaches the band only through this. Install one with
 * BLEManager.setBandLink. Each call returns the band's answer; what the band raises by itself
 * arrives through Events while the link is open.
 */
public interface BandLink {
    /** bind(): the band is now bound. */
    int BIND_OK = 0;
    /** bind(): the band shows a code; bindAuth must send it back. */
    int BIND_NEED_AUTH = 1;
    /** bind(): the band is bound already and refuses. */
    int BIND_ALREADY_BOUND = 2;

    /**
     * The band as a scan sees it, or null when it does not advertise.
     */
    BLEDevice advertise();

    /**
     * Connects to the band with this MAC address; false when no band answers there. The band's
     * events go to events until close.
     */
    boolean open(String macAddress, Events events);

    void close();

    /**
     * Whether the band counts itself bound to a phone.
     */
    boolean isBound();

    int bind();

    boolean bindAuth(int[] code);

    boolean unbind();

    /**
     * Sends one setting or command. name is the setting part of the BLEManager method
     * (setUnit and setUnitPending send "Unit"); false when the band refuses it.
     */
    boolean send(String name, Object value);

    BasicInfo readBasicInfo();

    SupportFunctionInfo readFunctionTable();

    int readActivityCount();

    /**
     * Each stored day with its items, oldest first; the same for the two methods below.
     */
    Map<HealthSport, List<HealthSportItem>> readSportData();

    Map<HealthSleep, List<HealthSleepItem>> readSleepData();

    Map<HealthHeartRate, List<HealthHeartRateItem>> readHeartRateData();

    List<HealthActivity> readActivityData();

    AppExchangeDataStartDeviceReplyData exchangeStart(AppExchangeDataStartPara para);

    AppExchangeDataIngDeviceReplyData exchangeIng(AppExchangeDataIngPara para);

    AppExchangeDataPauseDeviceReplyData exchangePause(AppExchangeDataPausePara para);

    AppExchangeDataResumeDeviceReplyData exchangeResume(AppExchangeDataResumePara para);

    AppExchangeDataStopDeviceReplyData exchangeStop(AppExchangeDataStopPara para);

    /**
     * Writes the firmware file to the band, reporting progress to events; true when the band
     * took the image. The band restarts afterwards, which closes the link.
     */
    boolean updateFirmware(String filePath, Events events);

    /**
     * What the band raises by itself.
     */
    interface Events {
        void onControlEvent(DeviceControlAppCallBack.DeviceControlEventType type);

        void onFindPhone(boolean start);

        void onSportPause(DeviceNoticeAppExchangeDataPausePara para);

        void onSportResume(DeviceNoticeAppExchangeDataResumePara para);

        void onSportStop(DeviceNoticeAppExchangeDataStopPara para);

        void onFirmwareProgress(int percent);
    }
}
