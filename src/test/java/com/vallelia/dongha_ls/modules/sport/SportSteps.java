package com.vallelia.dongha_ls.modules.sport;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garmevio.odmframework.BusImpl;
import com.vallelia.ble.BLEManager;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapFragment;
import com.vallelia.dongha_ls.R;
import com.vallelia.dongha_ls.TestApp;
import com.vallelia.dongha_ls.modules.sport.service.MapLocationService;
import com.vallelia.dongha_ls.presentercards.SportDetailPresenterCard;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/**
 * Steps of the sport tests: the phone's side of a workout (permissions, GPS, the system starting
 * and stopping the services the screens ask for, positions arriving, touches).
 */
final class SportSteps {

    /** A metre of latitude in the app's distance formula (sphere of diameter 12742001.58 m). */
    static final double METRES_PER_DEGREE = 12742001.5798544 / 2 * Math.PI / 180;

    private SportSteps() {
    }

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * The phone of a test: no band yet (the SDK's link is static and outlives a test), location and
     * storage permissions granted, GPS switched on or off, animation frames following the clock
     * (the countdown takes its 3 s).
     */
    static void phone(boolean gps) {
        BLEManager.setBandLink(null);
        ShadowChoreographer.setPaused(true);
        shadowOf(app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        LocationManager manager = (LocationManager) app().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, gps);
    }

    /** Logs in and taps the Sport tab of the main screen. */
    static Activity sportTab(String phone) {
        return sportTab(TestApp.logIn(phone, "secret123"));
    }

    static Activity sportTab(Activity main) {
        main.findViewById(R.id.rl_sport).performClick();
        TestApp.idle(300);
        return main;
    }

    /** The next screen the activity opened, of the given class (earlier ones are skipped). */
    static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent;
        while ((intent = shadowOf(from).getNextStartedActivity()) != null) {
            if (intent.getComponent() != null && type.getName().equals(intent.getComponent().getClassName())) {
                return Robolectric.buildActivity(type, intent).setup().get();
            }
        }
        throw new AssertionError("no " + type.getSimpleName() + " was opened");
    }

    /** Clicks the nearest clickable view around the text shown in the latest dialog. */
    static void clickInDialog(int textRes) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull("no dialog", dialog);
        View view = find(dialog.getWindow().getDecorView(), app().getString(textRes));
        assertNotNull("no \"" + app().getString(textRes) + "\" in the dialog", view);
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
        TestApp.idle(200);
    }

    /** Whether the latest dialog shows the text. */
    static boolean dialogShows(int textRes) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() && shows(dialog.getWindow().getDecorView(), app().getString(textRes));
    }

    static boolean shows(View root, String text) {
        return find(root, text) != null;
    }

    /** The first view on screen showing the text. */
    private static View find(View view, String text) {
        if (!view.isShown()) {
            return null;
        }
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Whether a screen of the class was opened since the last look (the queue is emptied). */
    static boolean opened(Activity from, Class<? extends Activity> type) {
        boolean found = false;
        Intent intent;
        while ((intent = shadowOf(from).getNextStartedActivity()) != null) {
            found |= intent.getComponent() != null && type.getName().equals(intent.getComponent().getClassName());
        }
        return found;
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The shared store of the running workout. */
    static SportDetailPresenterCard workout() {
        return (SportDetailPresenterCard) BusImpl.getInstance()
                .createPresenter(SportDetailPresenterCard.class.getName());
    }

    /** Holds the ring until it is full. */
    static void longPress(View view, Services services) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        services.idle(1800);
    }

    /**
     * The screen goes off. Android hands a receiver registered by an activity that activity as its
     * context (Robolectric would hand the activity's base context), so the receivers are called
     * as on a phone.
     */
    static void screenOff(Activity registeredBy) {
        Intent intent = new Intent(Intent.ACTION_SCREEN_OFF);
        for (BroadcastReceiver receiver : shadowOf(app()).getReceiversForIntent(intent)) {
            receiver.onReceive(registeredBy, intent);
        }
    }

    /** Drags the slider's handle from its start to its end and lets go. */
    static void slide(View handle) {
        long now = SystemClock.uptimeMillis();
        int width = ((View) handle.getParent()).getWidth();
        handle.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        for (int x = 10; x <= width; x += width / 10) {
            handle.dispatchTouchEvent(MotionEvent.obtain(now, now + x, MotionEvent.ACTION_MOVE, x, 10, 0));
        }
        handle.dispatchTouchEvent(MotionEvent.obtain(now, now + width + 10, MotionEvent.ACTION_UP, width, 10, 0));
    }

    /**
     * The system's part for the app's sport services: creates and starts those the app asked for
     * and destroys those it stopped.
     */
    static final class Services {
        private final Map<String, ServiceController<? extends Service>> running = new LinkedHashMap<>();

        Services sync() {
            Intent intent;
            while ((intent = shadowOf(app()).getNextStartedService()) != null) {
                String name = intent.getComponent().getClassName();
                if (!name.contains(".sport.")) {
                    continue;
                }
                ServiceController<? extends Service> controller = running.get(name);
                if (controller == null) {
                    controller = Robolectric.buildService(serviceClass(name), intent).create();
                    running.put(name, controller);
                }
                controller.withIntent(intent).startCommand(0, 1);
            }
            while ((intent = shadowOf(app()).getNextStoppedService()) != null) {
                ServiceController<? extends Service> controller = running.remove(intent.getComponent().getClassName());
                if (controller != null) {
                    controller.destroy();
                }
            }
            return this;
        }

        /** Runs the main looper for the given time, acting on service requests as they come. */
        Services idle(long millis) {
            long end = System.currentTimeMillis() + millis;
            do {
                TestApp.idle(20);
                sync();
            } while (System.currentTimeMillis() < end);
            return this;
        }

        <T extends Service> T get(Class<T> type) {
            ServiceController<? extends Service> controller = running.get(type.getName());
            assertNotNull(type.getSimpleName() + " is not running", controller);
            return type.cast(controller.get());
        }

        boolean isRunning(Class<? extends Service> type) {
            return running.containsKey(type.getName());
        }

        /** Stops what is still running (the end of the test). */
        void stopAll() {
            for (ServiceController<? extends Service> controller : running.values()) {
                controller.destroy();
            }
            running.clear();
        }

        private static Class<? extends Service> serviceClass(String name) {
            try {
                return Class.forName(name).asSubclass(Service.class);
            } catch (ClassNotFoundException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** A GPS fix delivered to the location service's fused-location callback. */
    static void fix(MapLocationService service, double latitude, double longitude, float accuracy) {
        fix(service, latitude, longitude, accuracy, -1);
    }

    /** A GPS fix moving at the given speed in m/s (a negative speed: the fix has none). */
    static void fix(MapLocationService service, double latitude, double longitude, float accuracy, float speed) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        location.setAccuracy(accuracy);
        if (speed >= 0) {
            location.setSpeed(speed);
        }
        location.setTime(System.currentTimeMillis());
        try {
            Object helper = field(service, "locationHelper");
            LocationCallback callback = (LocationCallback) field(helper, "locationCallback");
            callback.onLocationResult(LocationResult.create(Collections.singletonList(location)));
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        TestApp.idle(100);
    }

    private static Object field(Object owner, String name) throws ReflectiveOperationException {
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }

    /**
     * Voice clips play (100 ms each); the returned list receives the name of each clip as the app
     * hands it to a MediaPlayer.
     */
    private static final List<AssetFileDescriptor> OPEN_CLIPS = new ArrayList<>();

    static List<String> recordVoiceClips() {
        Map<Long, String> byOffset = new HashMap<>();
        try {
            for (String voice : new String[]{"man", "woman"}) {
                for (String clip : app().getAssets().list(voice)) {
                    // Kept open, as the app keeps its own (closing one needs java.io opened to
                    // reflection).
                    AssetFileDescriptor fd = app().getAssets().openFd(voice + "/" + clip);
                    OPEN_CLIPS.add(fd);
                    byOffset.put(fd.getStartOffset(), clip);
                }
            }
        } catch (IOException e) {
            throw new AssertionError(e);
        }
        List<String> played = Collections.synchronizedList(new ArrayList<>());
        DataSource.setFileDescriptorTransform((fd, offset) -> {
            played.add(byOffset.get(offset));
            return "clip@" + offset;
        });
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(100, 0));
        return played;
    }

    /** The map stand-in of a screen's map container. */
    static GoogleMap map(Activity activity) {
        MapFragment fragment = (MapFragment) activity.getFragmentManager().findFragmentById(R.id.fl_googlemap);
        assertNotNull("no map on " + activity, fragment);
        GoogleMap[] map = new GoogleMap[1];
        fragment.getMapAsync(m -> map[0] = m);
        TestApp.waitFor(() -> map[0] != null);
        return map[0];
    }
}
