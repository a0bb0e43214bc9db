package com.vallelia.ble.callback;

import com.vallelia.ble.bluetooth.device.BLEDevice;

/**
 * Connection events. A connect reports onConnectStart, onConnecting, then onConnectSuccess and
 * onInitCompleted (function table read, pending settings sent) or onConnectFailed, or
 * onInDfuMode when the band waits in DFU mode.
 */
public class ConnectCallBack {

    public interface ICallBack {
        void onConnectStart();

        void onConnecting();

        void onConnectSuccess();

        void onConnectFailed();

        void onConnectBreak();

        void onDeviceInNotBindStatus();

        void onInitCompleted();

        void onRetry(int times);

        void onInDfuMode(BLEDevice device);
    }
}
