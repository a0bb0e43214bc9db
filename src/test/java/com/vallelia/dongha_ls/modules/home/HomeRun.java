package com.vallelia.dongha_ls.modules.home;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Instrumentation;
import android.app.IntentService;
import android.content.Intent;


import com.garmevio.odmframework.BusImpl;
import com.garmevio.odmframework.presenter.DeviceBindPresenterCard;
import com.vallelia.dongha_ls.TestApp;
import com.vallelia.dongha_ls.modules.start.SplashActivity;
import com.vallelia.standin.band.StandInBand;

import java.io.StringReader;
import java.util.Calendar;
import java.util.concurrent.atomic.AtomicBoolean;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * Shared steps of the main-screen tests: a band holding a day of health data, bound through the
 * app's own bind card, and the services the app starts run as the system would.
 */
public final class HomeRun {

    private HomeRun() {
    }

    /** A band stand-in holding today's steps, sleep and heart rate. */
    public static StandInBand bandWithToday(int steps, int distance, int calories) {
        Calendar c = Calendar.getInstance();
        String day = "\"year\":" + c.get(Calendar.YEAR) + ",\"month\":" + (c.get(Calendar.MONTH) + 1)
                + ",\"day\":" + c.get(Calendar.DAY_OF_MONTH);
        StandInBand band = TestApp.band();
        band.loadHealthData(new StringReader("{\"sport\":[{" + day + ",\"totalStepCount\":" + steps
                + ",\"totalCalory\":" + calories + ",\"totalDistance\":" + distance + ",\"totalActiveTime\":75,"
                + "\"items\":[{\"stepCount\":" + steps + ",\"calory\":" + calories + ",\"distance\":" + distance
                + ",\"activeTime\":75}]}],"
                + "\"sleep\":[{" + day + ",\"totalSleepMinutes\":420,\"deepSleepMinutes\":180,"
                + "\"lightSleepMinutes\":240,\"sleepEndedTimeH\":7,\"sleepEndedTimeM\":0,"
                + "\"items\":[{\"offsetMinute\":180,\"sleepStatus\":3},{\"offsetMinute\":240,\"sleepStatus\":2}]}],"
                + "\"heartRate\":[{" + day + ",\"startTime\":480,\"silentHeart\":62,"
                + "\"items\":[{\"offsetMinute\":5,\"heartRaveValue\":70},{\"offsetMinute\":5,\"heartRaveValue\":90}]}]}"));
        return band;
    }

    /** Connects and binds the band through the app's bind card, as StartBindActivity does. */
    public static void bind() {
        DeviceBindPresenterCard card = (DeviceBindPresenterCard) BusImpl.getInstance()
                .createPresenter(DeviceBindPresenterCard.class.getName());
        AtomicBoolean bound = new AtomicBoolean();
        card.setiBindCallBack(new DeviceBindPresenterCard.IBindCallBack() {
            @Override
            public void bindSuccess() {
                bound.set(true);
            }

            @Override
            public void bindFaild() {
            }
        });
        card.connect(TestApp.BAND_MAC, new DeviceBindPresenterCard.IConnctCallBack() {
            @Override
            public void connectSuccess() {
                card.sendBindCmd();
            }

            @Override
            public void connectFaild() {
            }
        });
        TestApp.waitFor(bound::get);
        card.removeCallBack();
    }

    /** Runs the IntentServices the app started so far, as the system would. */
    public static void runStartedServices() {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent;
        while ((intent = shadowOf(app).getNextStartedService()) != null) {
            try {
                Class<?> type = Class.forName(intent.getComponent().getClassName());
                if (IntentService.class.isAssignableFrom(type)) {
                    Robolectric.buildIntentService(type.asSubclass(IntentService.class), intent)
                            .create().startCommand(0, 1);
                }
            } catch (ClassNotFoundException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Starts the app from its launcher screen and returns the screen it opens. */
    public static Activity start() {
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent next = shadowOf(splash).getNextStartedActivity();
        try {
            return Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
                    .asSubclass(Activity.class), next).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Logs in, binds the band and starts the app again, as a user opening it later. */
    public static Activity startBound(String phone) {
        Activity first = TestApp.logIn(phone, "secret123");
        bind();
        close(first);
        return start();
    }

    /** Closes a screen the way the system does when the user leaves it for good. */
    public static void close(Activity activity) {
        Instrumentation system = new Instrumentation();
        system.callActivityOnPause(activity);
        system.callActivityOnStop(activity);
        system.callActivityOnDestroy(activity);
    }
}
