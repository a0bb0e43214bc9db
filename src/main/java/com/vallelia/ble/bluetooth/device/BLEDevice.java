package com.vallelia.ble.bluetooth.device;

/**
 * A band as a scan sees it: name, MAC address, device id, signal strength and whether it waits
 * in firmware update (DFU) mode.
 */
public class BLEDevice {
    public String mDeviceName;
    public String mDeviceAddress;
    public int mDeviceId;
    public int mRssi;
    public boolean mIsInDfuMode;
}
