/*
 * Handles device-initiated control events from the BLE library. Only onControlEvent acts, logging
 * the event type. Find-phone, anti-lost and SOS notices are ignored.
 */
package com.garmevio.odmframework.callback;

import com.vallelia.ble.callback.DeviceControlAppCallBack;
import com.vallelia.library.utils.Logger;

public class DeviceControlCallback implements DeviceControlAppCallBack.ICallBack {
    @Override
    public void onFindPhone(boolean b, long l) {

    }

    @Override
    public void onControlEvent(DeviceControlAppCallBack.DeviceControlEventType deviceControlEventType) {
        // The enum's string form is written to the info log.
        Logger.logInfo(deviceControlEventType.toString());
    }

    @Override
    public void onAntiLostNotice(boolean b, long l) {

    }

    @Override
    public void onOneKeySOS(boolean b, long l) {

    }
}
