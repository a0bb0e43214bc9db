package com.vallelia.dongha_ls;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.garmevio.odmframework.callback.ResultCallback;
import com.garmevio.odmframework.dao.DatabaseManager;
import com.garmevio.odmframework.device.bean.AGException;
import com.garmevio.odmframework.device.networkdevice.AngleFitSdk;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.vallelia.ble.BLEManager;
import com.vallelia.ble.bluetooth.device.BLEDevice;
import com.vallelia.dongha_ls.modules.login.ui.LoginActivity;
import com.vallelia.standin.band.StandInBand;
import com.vallelia.standin.server.StandInServer;

import java.time.Duration;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;

import org.robolectric.Robolectric;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;

/**
 * The hosts of a run (server replacement, band stand-in), steps the tests of several packages share
 * and waiting for the app's background work.
 */
public final class TestApp {

    public static final String BAND_NAME = "LS-B1";
    public static final String BAND_MAC = "C0:11:22:33:44:55";

    private TestApp() {
    }

    /** Starts the server replacement once per JVM; the app's base URLs point at it. */
    public static StandInServer hosts() {
        return StandInServer.shared();
    }

    /** A fresh band stand-in handed to the band SDK. */
    public static StandInBand band() {
        StandInBand band = new StandInBand(BAND_NAME, BAND_MAC);
        BLEManager.setBandLink(band);
        return band;
    }

    /**
     * A band stand-in connected and bound through the band SDK (Bluetooth on) and saved as the user's
     * device, as the bind screens leave it; the bind screens themselves are their own tests' work.
     */
    public static StandInBand bindBand() {
        return bindBand(0);
    }

    /** The same, for a band whose device id (its model, which firmware it takes) is given. */
    public static StandInBand bindBand(int deviceId) {
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        StandInBand band = band();
        band.setDeviceId(deviceId);
        BLEDevice device = band.advertise();
        BLEManager.connect(device);
        BLEManager.bind();
        waitFor(() -> BLEManager.isConnected() && BLEManager.isBind());
        DatabaseManager.getInstance().saveDevice(device);
        idle(100);
        return band;
    }

    /** Text of the last toast the app showed (its own toast layout, or plain text); null when none. */
    public static String lastToast() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) {
            return null;
        }
        if (toast.getView() != null) {
            return ((TextView) toast.getView().findViewById(R.id.toastContent)).getText().toString();
        }
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * Play services reported as present on the test phone (robolectric.properties names this shadow),
     * so the map screens put the map stand-in's MapFragment in place and Google Fit can be linked.
     */
    @Implements(GooglePlayServicesUtil.class)
    public static class PlayServicesPresent {

        @Implementation
        protected static int isGooglePlayServicesAvailable(Context context) {
            return ConnectionResult.SUCCESS;
        }
    }

    /**
     * Registers a phone account (area code 86) on the server replacement through the app's own
     * AngleFitSdk, with the verification code the server made for it.
     */
    public static void register(String phone, String password) {
        call(cb -> AngleFitSdk.getInstance().getVerificationCode("86", phone, cb));
        String code = hosts().store().lastCode(phone);
        call(cb -> AngleFitSdk.getInstance().register("86", phone, "", password, code, cb));
    }

    /**
     * Registers the account and logs in on the login screen, as a user does; returns the screen
     * the login opened (MainActivity).
     */
    public static Activity logIn(String phone, String password) {
        register(phone, password);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.phone_number)).setText(phone);
        ((EditText) login.findViewById(R.id.password)).setText(password);
        login.findViewById(R.id.login).performClick();
        AtomicReference<Intent> next = new AtomicReference<>();
        waitFor(() -> {
            next.set(shadowOf(login).getNextStartedActivity());
            return next.get() != null;
        });
        try {
            return Robolectric.buildActivity(Class.forName(next.get().getComponent().getClassName())
                    .asSubclass(Activity.class), next.get()).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** A request of the app's AngleFitSdk, waited for; fails on an error answer. */
    public interface Request {
        void send(ResultCallback<String> callback);
    }

    public static Object call(Request request) {
        AtomicReference<Object> result = new AtomicReference<>();
        AtomicReference<AGException> error = new AtomicReference<>();
        request.send(new ResultCallback<String>() {
            @Override
            public void success(String object) {
                result.set(object == null ? "" : object);
            }

            @Override
            public void error(AGException e) {
                error.set(e);
            }
        });
        waitFor(() -> result.get() != null || error.get() != null);
        if (error.get() != null) {
            throw new AssertionError("server answered " + error.get().getErrorCode());
        }
        return result.get();
    }

    /**
     * Runs the main looper (its clock moving with real time) for the given time, letting network
     * threads post their results and delayed tasks come due.
     */
    public static void idle(long millis) {
        long end = System.currentTimeMillis() + millis;
        do {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            sleep();
        } while (System.currentTimeMillis() < end);
    }

    /** Runs the main looper, its clock moving with real time, until the condition holds (30 s at most). */
    public static void waitFor(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 30000;
        try {
            while (true) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
                if (Boolean.TRUE.equals(condition.call())) {
                    return;
                }
                if (System.currentTimeMillis() > end) {
                    throw new AssertionError("condition not met in 30 s");
                }
                sleep();
            }
        } catch (AssertionError e) {
            throw e;
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    private static void sleep() {
        try {
            Thread.sleep(20);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
