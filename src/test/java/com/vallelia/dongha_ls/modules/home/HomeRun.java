package com.vallelia.dongha_ls.modules.home;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Instrumentation;
import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;


import com.garmevio.odmframework.BusImpl;
import com.garmevio.odmframework.presenter.DeviceBindPresenterCard;
import com.vallelia.ble.BLEManager;
import com.vallelia.dongha_ls.R;
import com.vallelia.dongha_ls.TestApp;
import com.vallelia.dongha_ls.customview.ColorArcProgressBar;
import com.vallelia.dongha_ls.modules.start.SplashActivity;
import com.vallelia.standin.band.StandInBand;

import java.io.StringReader;
import java.lang.reflect.Field;
import java.util.Calendar;
import java.util.concurrent.atomic.AtomicBoolean;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

/**
 * Shared steps of the main-screen tests: a band holding a day of health data, bound through the
 * app's own bind card, and the services the app starts run as the system would.
 */
public final class HomeRun {

    private HomeRun() {
    }

    /** A band stand-in holding today's steps, sleep and heart rate. */
    public static StandInBand bandWithToday(int steps, int distance, int calories) {
        StandInBand band = TestApp.band();
        band.loadHealthData(new StringReader(dayJson(steps, distance, calories)));
        return band;
    }

    /** The band's health file for today: the given activity, 7 h of sleep, a resting rate of 62. */
    public static String dayJson(int steps, int distance, int calories) {
        Calendar c = Calendar.getInstance();
        String day = "\"year\":" + c.get(Calendar.YEAR) + ",\"month\":" + (c.get(Calendar.MONTH) + 1)
                + ",\"day\":" + c.get(Calendar.DAY_OF_MONTH);
        return "{\"sport\":[{" + day + ",\"totalStepCount\":" + steps
                + ",\"totalCalory\":" + calories + ",\"totalDistance\":" + distance + ",\"totalActiveTime\":75,"
                + "\"items\":[{\"stepCount\":" + steps + ",\"calory\":" + calories + ",\"distance\":" + distance
                + ",\"activeTime\":75}]}],"
                + "\"sleep\":[{" + day + ",\"totalSleepMinutes\":420,\"deepSleepMinutes\":180,"
                + "\"lightSleepMinutes\":240,\"sleepEndedTimeH\":7,\"sleepEndedTimeM\":0,"
                + "\"items\":[{\"offsetMinute\":180,\"sleepStatus\":3},{\"offsetMinute\":240,\"sleepStatus\":2}]}],"
                + "\"heartRate\":[{" + day + ",\"startTime\":480,\"silentHeart\":62,"
                + "\"items\":[{\"offsetMinute\":5,\"heartRaveValue\":70},{\"offsetMinute\":5,\"heartRaveValue\":90}]}]}";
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

    /** The phone loses or regains its network. */
    public static void online(boolean on) {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(on ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
    }

    /** The bound band is out of reach: another band is the only one around. */
    public static void bandAway() {
        BLEManager.setBandLink(new StandInBand("LS-B1", "C0:11:22:33:44:99"));
    }

    /** The user pulls the list down and lets go. */
    public static void pullToRefresh(View list) {
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 100, 0));
        for (int y = 150; y <= 700; y += 50) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 800, MotionEvent.ACTION_UP, 100, 700, 0));
    }

    /** The steps the head view's ring shows. */
    public static int ringSteps(Activity main) {
        try {
            Field value = ColorArcProgressBar.class.getDeclaredField("currentValue");
            value.setAccessible(true);
            return (int) value.getFloat(main.findViewById(R.id.progress));
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
