package com.vallelia.ble.callback;

/**
 * Result of a command the app gives the band (camera mode, music mode, find device).
 */
public class AppControlDeviceCallBack {

    public enum AppControlType {
        ENTER_CAMERA_MODE, EXIT_CAMERA_MODE, ENTER_MUSIC_MODE, EXIT_MUSIC_MODE, START_FIND_DEVICE, STOP_FIND_DEVICE
    }

    public interface ICallBack {
        void onSuccess(AppControlType type);

        void onFailed(AppControlType type);
    }
}
