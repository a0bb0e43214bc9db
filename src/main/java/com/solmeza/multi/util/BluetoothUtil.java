/*
 * Wraps the default BluetoothAdapter to test whether Bluetooth is on and to ask for it to be
 * turned on, reporting the outcome as int codes. Both methods fetch the adapter again on every
 * call and treat a null adapter as a phone without Bluetooth.
 */
package com.solmeza.multi.util;

import android.bluetooth.BluetoothAdapter;

public class BluetoothUtil {

    public static final int OPEN_BLE_SUCCESS        = 0x0000;
    //没有蓝牙模块
    public static final int PHONE_NO_BLE            = 0x03E9;
    //没有打开蓝牙权限
    public static final int PHONE_NO_OPEN_BLE_PREMISSION = 0x03EA;

    /**
     * 判断是否已经开启蓝牙
     * @return true 已经开启 ，false 没有开启
     */
    public static boolean isOpenBluethooth() {
        boolean isOpenBluethoothFlag = false;
        BluetoothAdapter mAdapter = BluetoothAdapter.getDefaultAdapter();
        // A missing adapter and a disabled adapter both give false.
        if (mAdapter != null && mAdapter.isEnabled()) {
            isOpenBluethoothFlag = true;
        }
        return isOpenBluethoothFlag;
    }


    /**
     * 开启蓝牙模块
     * @return 成功 或状态码
     */
    public static int openBluetooth() {
        int openReValue = OPEN_BLE_SUCCESS;
        BluetoothAdapter mAdapter = null;
        try {
            mAdapter = BluetoothAdapter.getDefaultAdapter();
            // A null adapter means the phone has no Bluetooth, so enabling is not attempted.
            if (mAdapter == null) {
                return PHONE_NO_BLE;
            }
            boolean isEnableStatus = mAdapter.isEnabled();

            if (!isEnableStatus) {
                //将要打开蓝牙
                isEnableStatus = mAdapter.enable();
                if (!isEnableStatus) {
                    openReValue = PHONE_NO_OPEN_BLE_PREMISSION;
                }
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
            // A NullPointerException gives -1, which is not one of the named constants above.
            openReValue = -1;
        }
        return openReValue;
    }

}
