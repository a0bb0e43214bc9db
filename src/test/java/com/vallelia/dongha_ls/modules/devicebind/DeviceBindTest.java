/*
 * Tests the band binding path, using BoundBand's step helpers, from the screens that open it to
 * the result each one leaves. The tests cover several cases: a plain bind from Home, a band that
 * asks for a code, Bluetooth switched off, a scan that finds no matching band, a band in
 * firmware-update mode and a band bound elsewhere. The chooser's model list is also checked as it
 * comes from the server or, without server entries, from the bundled list. Each test logs in with
 * its own number, and most call TestApp.band() first to get the band the scan will find. The
 * screens are chained by hand, through next, started and returnResult, not by a real activity
 * stack.
 */
package com.vallelia.dongha_ls.modules.devicebind;

import static com.vallelia.dongha_ls.modules.devicebind.BoundBand.bluetooth;
import static com.vallelia.dongha_ls.modules.devicebind.BoundBand.chooseFromHome;
import static com.vallelia.dongha_ls.modules.devicebind.BoundBand.dialog;
import static com.vallelia.dongha_ls.modules.devicebind.BoundBand.next;
import static com.vallelia.dongha_ls.modules.devicebind.BoundBand.pickBand;
import static com.vallelia.dongha_ls.modules.devicebind.BoundBand.resume;
import static com.vallelia.dongha_ls.modules.devicebind.BoundBand.returnResult;
import static com.vallelia.dongha_ls.modules.devicebind.BoundBand.search;
import static com.vallelia.dongha_ls.modules.devicebind.BoundBand.started;
import static com.vallelia.dongha_ls.modules.devicebind.BoundBand.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Looper;
import android.provider.Settings;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.garmevio.odmframework.dao.DatabaseManager;
import com.garmevio.odmframework.device.bean.DeviceBean;
import com.vallelia.ble.BLEManager;
import com.vallelia.dongha_ls.R;
import com.vallelia.dongha_ls.TestApp;
import com.vallelia.dongha_ls.modules.devicebind.ui.BindCodeActivity;
import com.vallelia.dongha_ls.modules.devicebind.ui.BlueToothOpenActivity;
import com.vallelia.dongha_ls.modules.devicebind.ui.ChooseDeviceActivity;
import com.vallelia.dongha_ls.modules.devicebind.ui.SearchDeviceActivity;
import com.vallelia.dongha_ls.modules.devicebind.ui.StartBindActivity;
import com.vallelia.library.utils.SpUtils;
import com.vallelia.standin.band.StandInBand;
import com.vallelia.standin.server.ServerStore;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DeviceBindTest {

    static {
        TestApp.hosts();
    }

    @Test
    public void aUserBindsTheBandFromHomeAndHomeShowsIt() {
        bluetooth(true);
        StandInBand band = TestApp.band();
        Activity main = TestApp.logIn("13800000801", "secret123");
        ChooseDeviceActivity choose = chooseFromHome(main);
        // Opened from Home, the chooser receives ACTIVITY_IN_TYPE 1. The test defaults to -1 so
        // that a missing extra fails.
        assertEquals(1, choose.getIntent().getIntExtra("ACTIVITY_IN_TYPE", -1));
        SearchDeviceActivity search = search(choose, TestApp.BAND_NAME);
        StartBindActivity bind = pickBand(search);
        // The bottom button appearing is the sign that the bind attempt has finished; the title
        // then tells success from failure.
        TestApp.waitFor(() -> bind.findViewById(R.id.bt_bottom).isShown());

        assertEquals(bind.getString(R.string.bind_success), ((TextView) bind.findViewById(R.id.tv_title)).getText().toString());
        assertTrue(band.isBound());
        assertEquals(TestApp.BAND_MAC, DatabaseManager.getInstance().getDeviceDomain().getMacAddress());
        // A successful bind sets the first-sync mark. The wait after returning Home checks that
        // the sync clears it.
        assertEquals(true, SpUtils.getValue("FIRST_SYNC_DEVICE_KEY", false));
        // The server learns of the device asynchronously, so the test waits until its device list
        // contains the band's address.
        TestApp.waitFor(() -> TestApp.hosts().store().devices().toString().contains(TestApp.BAND_MAC));

        bind.findViewById(R.id.bt_bottom).performClick();
        TestApp.idle(100);
        // Tapping Start closes all three bind screens, not only the last one.
        assertTrue(bind.isFinishing() && search.isFinishing() && choose.isFinishing());
        resume(main);
        // BIND_SUCCESS_SYN_DATA: Home syncs the new band, which ends the first-sync mark.
        TestApp.waitFor(() -> !(boolean) SpUtils.getValue("FIRST_SYNC_DEVICE_KEY", false));
        ImageView status = main.findViewById(R.id.tv_device_connect_status);
        assertEquals(R.mipmap.hand_device_light, shadowOf(status.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void aBandAskingForACodeRefusesAWrongOneAndBindsWithTheRightOne() {
        bluetooth(true);
        StandInBand band = TestApp.band();
        // Switching on BindCodeAuth in the band's function table makes it ask for a code, so the
        // bind screen opens BindCodeActivity.
        band.functionTable().BindCodeAuth = true;
        Activity main = TestApp.logIn("13800000802", "secret123");
        StartBindActivity bind = pickBand(search(chooseFromHome(main), TestApp.BAND_NAME));
        TestApp.waitFor(() -> band.getBindCode() != null);
        BindCodeActivity code = next(bind);
        assertEquals(TestApp.BAND_MAC, code.getIntent().getStringExtra("deviceAddr"));

        String shown = band.getBindCode();
        ((EditText) code.findViewById(R.id.verification_et)).setText(shown.equals("0000") ? "1111" : "0000");
        TestApp.waitFor(() -> dialog(code.getString(R.string.input_code_error)) != null);
        assertFalse(band.isBound());
        tap(dialog(code.getString(R.string.input_code_error)), code.getString(R.string.again_connect));
        // After retry, the band must issue a fresh code, different from the first.
        TestApp.waitFor(() -> band.getBindCode() != null && !band.getBindCode().equals(shown));

        ((EditText) code.findViewById(R.id.verification_et)).setText(band.getBindCode());
        TestApp.waitFor(code::isFinishing);
        // The code screen's result is passed back to the bind screen, which then shows success.
        returnResult(bind, code);
        assertEquals(bind.getString(R.string.bind_success), ((TextView) bind.findViewById(R.id.tv_title)).getText().toString());
        assertTrue(band.isBound());
        assertEquals(TestApp.BAND_MAC, DatabaseManager.getInstance().getDeviceDomain().getMacAddress());
    }

    @Test
    public void withBluetoothOffTheSearchWaitsUntilItIsOn() {
        TestApp.band();
        Activity main = TestApp.logIn("13800000803", "secret123");
        // Bluetooth is switched off after login but before a model is picked, so the generic
        // search step returns BlueToothOpenActivity.
        bluetooth(false);
        BlueToothOpenActivity open = search(chooseFromHome(main), TestApp.BAND_NAME);
        open.findViewById(R.id.bt_open).performClick();
        TestApp.idle(300);
        // Tapping open does not leave the screen on its own; only the state broadcast below moves
        // on to the search.
        assertFalse(open.isFinishing());

        open.sendBroadcast(new Intent(BluetoothAdapter.ACTION_STATE_CHANGED)
                .putExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_ON));
        TestApp.idle(300);
        SearchDeviceActivity search = next(open);
        assertTrue(open.isFinishing());
        // The search screen receives the chosen model as its DEVICE extra.
        assertEquals(TestApp.BAND_NAME, ((DeviceBean) search.getIntent().getSerializableExtra("DEVICE")).getBluetoothName());
        pickBand(search);
    }

    @Test
    public void aScanThatFindsNoMatchingBandAsksForLocationThenForGps() {
        bluetooth(true);
        // The only band in range is named LS-B2, so a scan for TestApp.BAND_NAME ends without a
        // match.
        BLEManager.setBandLink(new StandInBand("LS-B2", "C0:11:22:33:44:66"));
        Activity main = TestApp.logIn("13800000804", "secret123");
        SearchDeviceActivity search = search(chooseFromHome(main), TestApp.BAND_NAME);
        endScan();
        assertFalse(search.findViewById(R.id.lv_device).isShown());
        // The first failed scan offers the app's settings for the location permission. The intent
        // it starts is kept so its result can be returned.
        tap(dialog(search.getString(R.string.sacn_fail_location_str)), search.getString(R.string.go_set));
        Intent appSettings = started(search, Settings.ACTION_APPLICATION_DETAILS_SETTINGS);

        shadowOf(search.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager location = (LocationManager) search.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(location).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        // Coming back from settings with the permission granted but GPS off starts a new scan.
        // That scan also fails and asks for GPS.
        shadowOf(search).receiveResult(appSettings, Activity.RESULT_OK, null);
        endScan();
        tap(dialog(search.getString(R.string.set_gps_tip)), search.getString(R.string.go_set));
        Intent gpsSettings = started(search, Settings.ACTION_LOCATION_SOURCE_SETTINGS);

        shadowOf(location).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // The expected band is made available again before returning from GPS settings, so the
        // next scan finds it and picking opens the bind screen.
        TestApp.band();
        shadowOf(search).receiveResult(gpsSettings, Activity.RESULT_OK, null);
        assertEquals(StartBindActivity.class, pickBand(search).getClass());
    }

    @Test
    public void aBandWaitingForAFirmwareUpdateIsHandedToTheUpdater() {
        bluetooth(true);
        StandInBand band = TestApp.band();
        // In update mode, with deviceId 7 and newer firmware stored for "7" on the server, the
        // search screen offers the update.
        band.setDfuMode(true);
        band.setDeviceId(7);
        TestApp.hosts().store().setLatestFirmware("7", 2, new byte[]{1, 2, 3}, "Fixes");
        Activity main = TestApp.logIn("13800000805", "secret123");
        SearchDeviceActivity search = search(chooseFromHome(main), TestApp.BAND_NAME);
        TestApp.waitFor(() -> dialog(search.getString(R.string.ota_update)) != null);
        ListView bands = search.findViewById(R.id.lv_device);
        // A band in update mode is listed with "(OTAMODE)" appended to its name.
        assertEquals(TestApp.BAND_NAME + "(OTAMODE)", ((TextView) bands.getAdapter().getView(0, null, bands)
                .findViewById(R.id.device_name_tv)).getText().toString());

        tap(dialog(search.getString(R.string.ota_update)), search.getString(R.string.again_update));
        // Accepting the update must leave a server record with this step, the band's address and
        // deviceId "7".
        TestApp.waitFor(() -> TestApp.hosts().store().dfuRecords().stream().anyMatch(record ->
                record.get("step").getAsString().equals("recordStep1WithoutLimit")
                        && record.get("mac").getAsString().equals(TestApp.BAND_MAC)
                        && record.get("deviceId").getAsString().equals("7")));
    }

    @Test
    public void aBandBoundToAnotherPhoneFailsAndTryAgainScansAgain() {
        bluetooth(true);
        StandInBand band = TestApp.band();
        // The band is bound before this user logs in, so the user's bind attempt fails.
        band.bind();
        Activity main = TestApp.logIn("13800000806", "secret123");
        SearchDeviceActivity search = search(chooseFromHome(main), TestApp.BAND_NAME);
        StartBindActivity bind = pickBand(search);
        TestApp.waitFor(() -> bind.findViewById(R.id.bt_bottom).isShown());
        assertEquals(bind.getString(R.string.bind_fail), ((TextView) bind.findViewById(R.id.tv_title)).getText().toString());
        // After the failure, BLEManager must not report the band as bound.
        assertFalse(BLEManager.isBind());

        bind.findViewById(R.id.bt_bottom).performClick();
        // Tapping the bottom button finishes the bind screen. Its result, passed back, makes the
        // search screen scan again.
        returnResult(search, bind);
        assertEquals(StartBindActivity.class, pickBand(search).getClass());
    }

    @Test
    public void theModelsComeFromTheServerElseFromTheBundledListAndOpenFromCoolAndSport() {
        ServerStore store = TestApp.hosts().store();
        // The finally block puts back the server models LS-B1 and LS-B2, whatever happens in the
        // test.
        try {
            store.clearDeviceImages();
            TestApp.band();
            Activity main = TestApp.logIn("13800000807", "secret123");
            ChooseDeviceActivity bundled = chooseFromHome(main);
            TestApp.idle(500);
            // With no server models, the chooser falls back to the bundled list LS-B1 and LS-B2
            // and caches nothing in deviceList.
            assertEquals(Arrays.asList("LS-B1", "LS-B2"), models(bundled));
            assertNull(SpUtils.getValue("deviceList", null));
            bundled.findViewById(R.id.back_img).performClick();
            // Leaving the chooser with back sets result code 114.
            assertEquals(114, shadowOf(bundled).getResultCode());
            TestApp.idle(100);

            store.addDeviceImage("LS-B3", "LS Band 3");
            main.findViewById(R.id.tv_bind_wristband).performClick();
            ChooseDeviceActivity fromCool = next(main);
            assertEquals(1, fromCool.getIntent().getIntExtra("ACTIVITY_IN_TYPE", -1));
            // Once a server model exists, the chooser opened from the Cool tab lists only that
            // model and caches it in deviceList.
            TestApp.waitFor(() -> models(fromCool).equals(Collections.singletonList("LS-B3")));
            assertTrue(((String) SpUtils.getValue("deviceList", "")).contains("LS-B3"));
            main.findViewById(R.id.ll_sport_device).performClick();
            // The sport device entry opens the chooser with the same type, 1.
            assertEquals(1, next(main).getIntent().getIntExtra("ACTIVITY_IN_TYPE", -1));
        } finally {
            store.clearDeviceImages();
            store.addDeviceImage("LS-B1", "LS Band 1");
            store.addDeviceImage("LS-B2", "LS Band 2");
        }
    }

    /** The scan runs out (its 10 s on the main looper's clock) and the screen reacts. */
    private static void endScan() {
        // The first idle lets the scan start. The 11-second advance of the main looper's clock
        // then passes its timeout, and the last idle lets the screen react.
        TestApp.idle(300);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        TestApp.idle(300);
    }

    /**
     * Collects the Bluetooth names of the chooser's DeviceBean rows in order. Rows of any other
     * type are skipped.
     */
    private static List<String> models(ChooseDeviceActivity choose) {
        ListAdapter adapter = ((ListView) choose.findViewById(R.id.lv_decice)).getAdapter();
        List<String> names = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            if (adapter.getItem(i) instanceof DeviceBean) {
                names.add(((DeviceBean) adapter.getItem(i)).getBluetoothName());
            }
        }
        return names;
    }
}
