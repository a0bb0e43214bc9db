package com.vallelia.dongha_ls.modules.coolplay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.webkit.WebView;

import com.garmevio.odmframework.callback.DeviceInfoCallback;
import com.garmevio.odmframework.dao.DatabaseManager;
import com.vallelia.ble.BLEManager;
import com.vallelia.ble.protocol.model.BasicInfo;
import com.vallelia.dongha_ls.R;
import com.vallelia.dongha_ls.TestApp;
import com.vallelia.standin.band.StandInBand;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;
import java.util.concurrent.atomic.AtomicReference;

import org.robolectric.Robolectric;

/**
 * Shared steps of the Cool tab tests: a bound, connected band, the Cool tab of the main screen and
 * following the screen a click opened.
 */
final class CoolRun {

    private CoolRun() {
    }

    /**
     * Binds the band stand-in the way DeviceBindPresenterCard does: TestApp.bindBand, then the
     * band's basic info saved too.
     */
    static StandInBand bindBand(int deviceId) {
        StandInBand band = TestApp.bindBand(deviceId);
        DatabaseManager.getInstance().saveBasicInfo(basicInfo());
        return band;
    }

    /** The band's basic info as it reports it now. */
    static BasicInfo basicInfo() {
        AtomicReference<BasicInfo> info = new AtomicReference<>();
        DeviceInfoCallback callBack = new DeviceInfoCallback() {
            @Override
            public void onGetBasicInfo(BasicInfo basicInfo) {
                info.set(basicInfo);
            }
        };
        BLEManager.registerGetDeviceInfoCallBack(callBack);
        BLEManager.getBasicInfo();
        TestApp.waitFor(() -> info.get() != null);
        BLEManager.unregisterGetDeviceInfoCallBack(callBack);
        return info.get();
    }

    /** Opens the Cool tab of the main screen and returns its fragment. */
    static CoolFragment coolTab(Activity main) {
        main.findViewById(R.id.hp_coolplay).performClick();
        TestApp.idle(300);
        for (Fragment f : ((AppCompatActivity) main).getSupportFragmentManager().getFragments()) {
            if (f instanceof CoolFragment) {
                return (CoolFragment) f;
            }
        }
        throw new AssertionError("no Cool tab");
    }

    /** The page a web screen's WebView loaded, fetched from the server replacement. */
    static String page(WebView view) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(shadowOf(view).getLastLoadedUrl()).openConnection();
            assertEquals(200, connection.getResponseCode());
            try (InputStream in = connection.getInputStream()) {
                return new Scanner(in, "UTF-8").useDelimiter("\\A").next();
            }
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** The screen the last click on {@code from} started, checked to be {@code type}. */
    static Intent started(Activity from, Class<? extends Activity> type) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started", next);
        assertEquals(type.getName(), next.getComponent().getClassName());
        return next;
    }

    /** Builds the activity the last click on {@code from} started. */
    static <T extends Activity> T follow(Activity from, Class<T> type) {
        return Robolectric.buildActivity(type, started(from, type)).setup().get();
    }
}
