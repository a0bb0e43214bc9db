/*
 * ConnectCallback is a no-op implementation of the BLE library's connection callback. Every stage,
 * from start through success, failure, break, retry, bind status and DFU mode, is ignored.
 * Subclasses can override only the events they need.
 */
package com.garmevio.odmframework.callback;

import com.vallelia.ble.bluetooth.device.BLEDevice;
import com.vallelia.ble.callback.ConnectCallBack;

public class ConnectCallback implements ConnectCallBack.ICallBack {
    @Override
    public void onConnectStart() {

    }

    @Override
    public void onConnecting() {

    }

    @Override
    public void onConnectSuccess() {

    }

    @Override
    public void onConnectFailed() {

    }

    @Override
    public void onConnectBreak() {

    }

    @Override
    public void onDeviceInNotBindStatus() {

    }

    @Override
    public void onInitCompleted() {

    }

    @Override
    public void onRetry(int i) {

    }

    @Override
    public void onInDfuMode(BLEDevice bleDevice) {

    }
}
