package com.vallelia.ble.callback;

/**
 * Events the band raises towards the phone: camera and music keys, find phone, anti-lost and SOS.
 */
public class DeviceControlAppCallBack {

    public enum DeviceControlEventType {
        OPEN_CAMERA, TAKE_ONE_PHOTO, CLOSE_CAMERA,
        START, PAUSE, STOP, PREVIOUS, NEXT, VOLUME_UP, VOLUME_DOWN
    }

    public interface ICallBack {
        void onControlEvent(DeviceControlEventType type);

        void onFindPhone(boolean isSwitchOn, long timeStamp);

        void onAntiLostNotice(boolean isSwitchOn, long timeStamp);

        void onOneKeySOS(boolean isSwitchOn, long timeStamp);
    }
}
