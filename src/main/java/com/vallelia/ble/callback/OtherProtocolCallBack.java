package com.vallelia.ble.callback;

/**
 * Result of settings sent over the band's second protocol (the sport order).
 */
public class OtherProtocolCallBack {

    public enum SettingType {
        SPORT_MODE_SORT
    }

    public interface ICallBack {
        void onSuccess(SettingType type);

        void onFailed(SettingType type);
    }
}
