package com.vallelia.dongha_ls.modules.coolplay;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;
import android.widget.Toast;

import com.garmevio.odmframework.callback.DeviceInfoCallback;
import com.garmevio.odmframework.dao.DatabaseManager;
import com.vallelia.ble.BLEManager;
import com.vallelia.ble.bluetooth.device.BLEDevice;
import com.vallelia.ble.protocol.model.BasicInfo;
import com.vallelia.dongha_ls.R;
import com.vallelia.dongha_ls.TestApp;
import com.vallelia.standin.band.StandInBand;

import java.util.concurrent.atomic.AtomicReference;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/**
 * Shared steps of the Cool tab tests: a bound, connected band, the Cool tab of the main screen and
 * following the screen a click opened.
 */
final class CoolRun {

    private CoolRun() {
    }

    /**
     * Binds the band stand-in the way DeviceBindPresenterCard does (connect, bind, save the device
     * and its basic info), because the bind screens are another part's work.
     */
    static StandInBand bindBand() {
        BluetoothAdapter.getDefaultAdapter().enable();
        StandInBand band = TestApp.band();
        BLEDevice device = band.advertise();
        BLEManager.connect(device);
        BLEManager.bind();
        TestApp.waitFor(() -> BLEManager.isConnected() && BLEManager.isBind());
        DatabaseManager.getInstance().saveDevice(device);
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

    /** Text of the last toast the app showed ("" when none). */
    static String lastToast() {
        Toast toast = ShadowToast.getLatestToast();
        return toast == null ? "" : ((TextView) toast.getView().findViewById(R.id.toastContent)).getText().toString();
    }

    /** Builds the activity the last click on {@code from} started. */
    static <T extends Activity> T follow(Activity from, Class<T> type) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started", next);
        if (!type.getName().equals(next.getComponent().getClassName())) {
            throw new AssertionError("started " + next.getComponent().getClassName());
        }
        return Robolectric.buildActivity(type, next).setup().get();
    }
}
