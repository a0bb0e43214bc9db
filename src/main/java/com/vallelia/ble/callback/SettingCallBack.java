package com.vallelia.ble.callback;

/**
 * Result of a setting sent to the band; onSuccess carries the value that was sent.
 */
public class SettingCallBack {

    public enum SettingType {
        ALARM, ANTI_LOST_MODE, CALORIE_AND_DISTANCE_GOAL, DIAL_PLATE, DISPLAY_MODE, FIND_PHONE_SWITCH, GOAL,
        HEART_RATE_INTERVAL, HEART_RATE_MEASURE_MODE, INCOMING_CALL_INFO, STOP_INCOMING_CALL, LONG_SIT, MUSIC_SWITCH,
        NOT_DISTURB, ONE_KEY_SOS_SWITCH, QUICK_SPORT_MODE, SLEEP_MONITORING, TIME, UNIT, UP_HAND_GESTURE, USER_INFO,
        WEATHER_SWITCH
    }

    public interface ICallBack {
        void onSuccess(SettingType type, Object data);

        void onFailed(SettingType type);
    }
}
