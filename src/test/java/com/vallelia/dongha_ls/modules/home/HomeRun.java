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
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;


import com.garmevio.odmframework.BusImpl;
import com.garmevio.odmframework.presenter.DeviceBindPresenterCard;
import com.vallelia.ble.BLEManager;
import com.vallelia.dongha_ls.R;
import com.vallelia.dongha_ls.TestApp;
import com.vallelia.dongha_ls.customview.ColorArcProgressBar;
import com.vallelia.dongha_ls.modules.home.views.ncalendar.view.CalendarView;
import com.vallelia.dongha_ls.modules.start.SplashActivity;
import com.solmeza.multi.entity.BleDevice;
import com.vallelia.standin.band.StandInBand;

import java.io.StringReader;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.joda.time.LocalDate;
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
        return healthJson(new int[]{0, steps, distance, calories, 420, 62});
    }

    /**
     * The band's health file for some days, each {days ago, steps, metres, kcal, sleep minutes,
     * resting heart rate}; the sleep is two thirds light, and the heart rate has four readings.
     */
    public static String healthJson(int[]... days) {
        StringBuilder sport = new StringBuilder();
        StringBuilder sleep = new StringBuilder();
        StringBuilder heart = new StringBuilder();
        for (int[] d : days) {
            Calendar c = Calendar.getInstance();
            c.add(Calendar.DATE, -d[0]);
            String day = "\"year\":" + c.get(Calendar.YEAR) + ",\"month\":" + (c.get(Calendar.MONTH) + 1)
                    + ",\"day\":" + c.get(Calendar.DAY_OF_MONTH);
            String sep = sport.length() == 0 ? "" : ",";
            sport.append(sep).append("{").append(day).append(",\"totalStepCount\":").append(d[1])
                    .append(",\"totalCalory\":").append(d[3]).append(",\"totalDistance\":").append(d[2])
                    .append(",\"totalActiveTime\":75,\"items\":[{\"stepCount\":").append(d[1])
                    .append(",\"calory\":").append(d[3]).append(",\"distance\":").append(d[2])
                    .append(",\"activeTime\":75}]}");
            int deep = d[4] / 3;
            sleep.append(sep).append("{").append(day).append(",\"totalSleepMinutes\":").append(d[4])
                    .append(",\"deepSleepMinutes\":").append(deep).append(",\"lightSleepMinutes\":")
                    .append(d[4] - deep).append(",\"sleepEndedTimeH\":7,\"sleepEndedTimeM\":0,\"items\":[")
                    .append("{\"offsetMinute\":").append(d[4] - deep).append(",\"sleepStatus\":2},")
                    .append("{\"offsetMinute\":").append(deep).append(",\"sleepStatus\":3}]}");
            heart.append(sep).append("{").append(day).append(",\"startTime\":480,\"silentHeart\":").append(d[5])
                    .append(",\"items\":[{\"offsetMinute\":5,\"heartRaveValue\":70},")
                    .append("{\"offsetMinute\":5,\"heartRaveValue\":90},{\"offsetMinute\":5,\"heartRaveValue\":70},")
                    .append("{\"offsetMinute\":5,\"heartRaveValue\":90}]}");
        }
        return "{\"sport\":[" + sport + "],\"sleep\":[" + sleep + "],\"heartRate\":[" + heart + "]}";
    }

    /**
     * Finds, connects and binds the band through the app's bind card, as the search and bind
     * screens do (the binding flow itself is the bind screens' own job).
     */
    public static void bind() {
        DeviceBindPresenterCard card = (DeviceBindPresenterCard) BusImpl.getInstance()
                .createPresenter(DeviceBindPresenterCard.class.getName());
        AtomicBoolean found = new AtomicBoolean();
        card.setScanCallback(new DeviceBindPresenterCard.IScanCallBack() {
            @Override
            public void onFind(BleDevice device) {
                found.set(true);
            }

            @Override
            public void onFinish() {
            }
        });
        card.startScan(TestApp.BAND_NAME, false, false);
        TestApp.waitFor(found::get);
        card.stopScan();
        card.removeScanCallback();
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

    /** The Home card of this type in the list. */
    public static View card(Activity main, Class<? extends View> type) {
        ViewGroup list = main.findViewById(R.id.content_dongha);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (type.isInstance(list.getChildAt(i))) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no " + type.getSimpleName() + " on Home");
    }

    /** A finger drag across the view, from (x1, y1) to (x2, y2) in its own coordinates, then idle. */
    public static void drag(View view, float x1, float y1, float x2, float y2) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        View root = view.getRootView();
        long t = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, at[0] + x1, at[1] + y1, 0));
        for (int i = 1; i <= 10; i++) {
            root.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * i, MotionEvent.ACTION_MOVE,
                    at[0] + x1 + (x2 - x1) * i / 10, at[1] + y1 + (y2 - y1) * i / 10, 0));
        }
        root.dispatchTouchEvent(MotionEvent.obtain(t, t + 110, MotionEvent.ACTION_UP, at[0] + x2, at[1] + y2, 0));
        TestApp.idle(500);
    }

    /** Taps the day in the calendar's week row; false when the week shown does not hold it. */
    public static boolean tapDay(View calendar, LocalDate day) {
        for (View page : pages(calendar, new ArrayList<>())) {
            Rect shown = new Rect();
            List<?> dates = datesOf(page);
            int index = dates.indexOf(day);
            if (index >= 0 && page.getGlobalVisibleRect(shown) && shown.width() == page.getWidth()) {
                float cell = page.getWidth() / 7f;
                drag(page, cell * (index % 7 + 0.5f), page.getHeight() / 2f, cell * (index % 7 + 0.5f), page.getHeight() / 2f);
                return true;
            }
        }
        return false;
    }

    private static List<View> pages(View view, List<View> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return out;
        }
        if (view instanceof CalendarView) {
            out.add(view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                pages(((ViewGroup) view).getChildAt(i), out);
            }
        }
        return out;
    }

    private static List<?> datesOf(View page) {
        try {
            Field dates = CalendarView.class.getDeclaredField("dates");
            dates.setAccessible(true);
            return (List<?>) dates.get(page);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
