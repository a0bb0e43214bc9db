/*
 * Declares the listeners for the three syncs. The health listener gets progress plus each day's
 * record paired with its list of item rows. The config listener only hears lifecycle events. The
 * activity listener gets one recorded activity per call.
 */
package com.vallelia.ble.callback;

import com.vallelia.ble.data.manage.database.HealthActivity;
import com.vallelia.ble.data.manage.database.HealthBloodPressed;
import com.vallelia.ble.data.manage.database.HealthBloodPressedItem;
import com.vallelia.ble.data.manage.database.HealthHeartRate;
import com.vallelia.ble.data.manage.database.HealthHeartRateItem;
import com.vallelia.ble.data.manage.database.HealthSleep;
import com.vallelia.ble.data.manage.database.HealthSleepItem;
import com.vallelia.ble.data.manage.database.HealthSport;
import com.vallelia.ble.data.manage.database.HealthSportItem;

import java.util.List;

/**
 * Progress of the three syncs: health data, config info and sport activities. Each ends with
 * onSuccess, onFailed or (when stopped) onStop.
 */
public class SyncCallBack {

    public interface IHealthCallBack {
        void onStart();

        /**
         * The progress value is passed through as an int and is not checked here.
         */
        void onProgress(int progress);

        void onStop();

        void onSuccess();

        void onFailed();

        /**
         * Sport, heart rate and blood pressure pass a flag about today's sync; sleep has no such
         * flag.
         */
        void onGetSportData(HealthSport healthSport, List<HealthSportItem> items, boolean isTodaySyncFinish);

        void onGetSleepData(HealthSleep healthSleep, List<HealthSleepItem> items);

        void onGetHeartRateData(HealthHeartRate heartRate, List<HealthHeartRateItem> items, boolean isTodaySyncFinish);

        void onGetBloodPressureData(HealthBloodPressed bloodPressed, List<HealthBloodPressedItem> items,
                                    boolean isTodaySyncFinish);
    }

    /**
     * This listener has no data method, so config results reach the app only through other
     * channels.
     */
    public interface IConfigCallBack {
        void onStart();

        void onStop();

        void onSuccess();

        void onFailed();
    }

    public interface IActivityCallBack {
        void onStart();

        void onStop();

        void onSuccess();

        void onFailed();

        /**
         * One HealthActivity per call, so a sync of several activities fires this method several
         * times between onStart and the final event.
         */
        void onGetActivityData(HealthActivity healthActivity);
    }
}
