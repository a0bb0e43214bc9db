package com.solmeza.multi.entity;

import com.vallelia.ble.bluetooth.device.BLEDevice;

import java.io.Serializable;

/**
 * A band found by a scan, as the bind screens list it. Two entries are the same band when their
 * addresses match; lists sort the strongest signal first.
 */
public class BleDevice implements Serializable, Comparable<BleDevice> {

    public String mDeviceAddress;
    public String mDeviceName;
    public int mDeviceId;
    public int mRssi;
    public boolean mIsInDfuMode;

    /** Copies a scan result of the band SDK. */
    public static BleDevice BLEDevice2BleDevice(BLEDevice device) {
        BleDevice bleDevice = new BleDevice();
        bleDevice.mDeviceAddress = device.mDeviceAddress;
        bleDevice.mDeviceName = device.mDeviceName;
        bleDevice.mDeviceId = device.mDeviceId;
        bleDevice.mRssi = device.mRssi;
        bleDevice.mIsInDfuMode = device.mIsInDfuMode;
        return bleDevice;
    }

    @Override
    public int compareTo(BleDevice other) {
        return Integer.compare(other.mRssi, mRssi);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof BleDevice)) {
            return false;
        }
        BleDevice other = (BleDevice) o;
        return mDeviceAddress == null ? other.mDeviceAddress == null : mDeviceAddress.equals(other.mDeviceAddress);
    }

    @Override
    public int hashCode() {
        return mDeviceAddress == null ? 0 : mDeviceAddress.hashCode();
    }

    @Override
    public String toString() {
        return "BleDevice{" +
                "mDeviceAddress='" + mDeviceAddress + '\'' +
                ", mDeviceName='" + mDeviceName + '\'' +
                ", mDeviceId=" + mDeviceId +
                ", mRssi=" + mRssi +
                ", mIsInDfuMode=" + mIsInDfuMode +
                '}';
    }
}
