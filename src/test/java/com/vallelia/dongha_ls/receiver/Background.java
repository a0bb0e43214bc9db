package com.vallelia.dongha_ls.receiver;

import static org.robolectric.Shadows.shadowOf;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.garmevio.odmframework.BusImpl;
import com.garmevio.odmframework.callback.BaseCallback;
import com.garmevio.odmframework.callback.SyncHealthCallback;
import com.garmevio.odmframework.device.bean.AGException;
import com.garmevio.odmframework.domain.SportHistoryDetailDomain;
import com.garmevio.odmframework.dao.DatabaseManager;
import com.vallelia.ble.BLEManager;
import com.vallelia.dongha_ls.TestApp;
import com.vallelia.dongha_ls.modules.me.history.SportHistoryUploader;
import com.vallelia.dongha_ls.modules.sport.entity.SportDetailEntity;
import com.vallelia.dongha_ls.modules.sport.entity.SportType;
import com.vallelia.standin.band.StandInBand;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowNetwork;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.StringReader;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Shared setup of the background-job tests: a synced day of health data, the
 * network going away and coming back, and running the services the app started.
 */
public final class Background {

    private Background() {
    }

    /**
     * The app's DatabaseManager keeps the database it opened first in this JVM (an earlier test's
     * files); this opens it at this run's path, as a fresh process would.
     */
    public static void freshDatabase() {
        FreshDatabase.open(RuntimeEnvironment.getApplication());
    }

    private static final class FreshDatabase extends DatabaseManager {
        static void open(Context context) {
            instance = null;
            getInstance().init(context);
        }
    }

    /** Syncs one day of steps, sleep and heart rate from the band into the app's database. */
    public static void syncHealth(StandInBand band) {
        band.loadHealthData(new StringReader("{\"sport\":[{\"year\":2024,\"month\":5,\"day\":20,"
                + "\"totalStepCount\":8000,\"totalCalory\":320,\"totalDistance\":5600,\"totalActiveTime\":75,"
                + "\"items\":[{\"stepCount\":120,\"calory\":5,\"distance\":90,\"activeTime\":2}]}],"
                + "\"sleep\":[{\"year\":2024,\"month\":5,\"day\":20,\"totalSleepMinutes\":480,"
                + "\"deepSleepMinutes\":120,\"lightSleepMinutes\":300,\"sleepEndedTimeH\":7,\"sleepEndedTimeM\":30,"
                + "\"items\":[{\"offsetMinute\":10,\"sleepStatus\":2}]}],"
                + "\"heartRate\":[{\"year\":2024,\"month\":5,\"day\":20,\"startTime\":60,\"silentHeart\":62,"
                + "\"items\":[{\"offsetMinute\":5,\"heartRaveValue\":80}]}]}"));
        BLEManager.registerSyncHealthCallBack(new SyncHealthCallback());
        BLEManager.startSyncHealthData();
        DatabaseManager db = DatabaseManager.getInstance();
        TestApp.waitFor(() -> !db.getSportDomains().isEmpty() && !db.getSleepDomains().isEmpty()
                && !db.getHeartRateDomains().isEmpty());
    }

    /** Saves a finished fitness workout as the sport screen does when it ends (kept locally when offline). */
    public static void saveWorkout() {
        SportHistoryDetailDomain detail = new SportHistoryDetailDomain();
        detail.setUserId(BusImpl.getInstance().getCurrentUserId());
        detail.setCalendarType(SportType.FITNESS.getType());
        detail.setDataId("20240520083000");
        detail.setDate("2024-05-20");
        detail.setStartTime("08:30:00");
        detail.setEndTime("09:00:00");
        detail.setCalorie("150");
        SportDetailEntity workout = new SportDetailEntity();
        workout.setDetailDomain(detail);
        AtomicBoolean saved = new AtomicBoolean();
        ((SportHistoryUploader) BusImpl.getInstance().createPresenter(SportHistoryUploader.class.getName()))
                .upload(workout, new BaseCallback<String>() {
                    @Override
                    public void success(String id) {
                        saved.set(true);
                    }

                    @Override
                    public void error(AGException e) {
                    }
                });
        TestApp.waitFor(saved::get);
    }

    /**
     * Sets the phone's network on or off, sends the connectivity broadcast the system would and
     * lets the receiver's 2 s delay pass.
     */
    public static void network(boolean on) {
        Context context = RuntimeEnvironment.getApplication();
        ShadowConnectivityManager cm = shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE));
        cm.clearAllNetworks();
        NetworkInfo info = ShadowNetworkInfo.newInstance(on ? NetworkInfo.DetailedState.CONNECTED
                : NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_WIFI, 0, true,
                on ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED);
        if (on) {
            cm.addNetwork(ShadowNetwork.newInstance(1), info);
        }
        cm.setActiveNetworkInfo(info);
        context.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
    }

    /** Takes the services the app has started so far (dropping them) and returns their classes. */
    public static List<String> startedServices() {
        List<String> names = new ArrayList<>();
        Intent intent;
        while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            names.add(intent.getComponent().getClassName());
        }
        return names;
    }

    /** Runs an IntentService the app started, as the system would for its start intent. */
    public static <T extends IntentService> T run(Class<T> service) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), service);
        return Robolectric.buildService(service, intent).create().startCommand(0, 1).get();
    }
}
