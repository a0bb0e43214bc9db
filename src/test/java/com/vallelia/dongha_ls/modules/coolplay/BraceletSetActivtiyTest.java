/*
 * Opens the band settings hub for a bound band and checks what it shows and does. It checks
 * battery and firmware read from the connected band into the device record, and the pending
 * firmware version with its update screen. It also checks reboot and unbind through grid items
 * confirmed in a yes dialog, and the stored values shown when the band is disconnected.
 */
package com.vallelia.dongha_ls.modules.coolplay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.garmevio.odmframework.dao.DatabaseManager;
import com.vallelia.ble.BLEManager;
import com.vallelia.dongha_ls.R;
import com.vallelia.dongha_ls.TestApp;
import com.vallelia.dongha_ls.modules.coolplay.ui.BraceletSetActivtiy;
import com.vallelia.library.utils.SpUtils;

import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The band hub: battery and firmware from the band, reboot and unbind.
 */
@RunWith(RobolectricTestRunner.class)
public class BraceletSetActivtiyTest {

    static {
        TestApp.hosts();
    }

    @Test
    public void hubShowsTheBandsBatteryAndVersionAndReboots() {
        BoundBand b = BoundBand.logIn("13900000101");
        b.band.setBattery(57);
        b.band.setFirmwareVersion(23);
        // the firmware check has found version 24
        SpUtils.putValue("DFU_RED_POINT", true);
        SpUtils.putValue("DFU_UPDATE_VERSION", "V24");
        BraceletSetActivtiy hub = b.openHub();
        // The battery reaches the device record later, so the test waits for it before checking
        // the firmware version beside it.
        TestApp.waitFor(() -> DatabaseManager.getInstance().getDeviceDomain().getEnerge() == 57);
        assertEquals(23, DatabaseManager.getInstance().getDeviceDomain().getFirmwareVersion());
        assertTrue(((TextView) hub.findViewById(R.id.tv_dfu_version)).getText().toString().contains("V24"));
        hub.findViewById(R.id.rl_firmware_update).performClick();
        // started consumes the started-activity queue while it searches it.
        assertTrue(BoundBand.started(hub, com.vallelia.dongha_ls.modules.coolplay.ui.CoolDfuDesActivity.class));

        // clickGrid keeps grid clicks more than a second apart, because the hub takes one click a
        // second.
        BoundBand.clickGrid(hub, R.string.cool_start_device);
        BoundBand.clickDialog(R.string.yes);
        TestApp.waitFor(() -> Boolean.TRUE.equals(b.band.getSetting("Reboot")));
        TestApp.waitFor(hub::isFinishing);
    }

    @Test
    public void hubOfADisconnectedBandShowsWhatWasStored() {
        BoundBand b = BoundBand.logIn("13900000103");
        b.band.setFirmwareVersion(31);
        BraceletSetActivtiy hub = b.openHub();
        // Waits for the version to be stored while the band is connected, so the offline hub has
        // it to show.
        TestApp.waitFor(() -> DatabaseManager.getInstance().getDeviceDomain().getFirmwareVersion() == 31);
        hub.finish();
        BLEManager.disConnect();
        // Gives the disconnect time to take effect before the hub is reopened.
        TestApp.idle(1100);
        BraceletSetActivtiy offline = b.openHub();
        TestApp.idle(100);
        // no camera, the stored version and the title telling the band is away
        assertFalse(BoundBand.started(offline, com.vallelia.dongha_ls.modules.coolplay.ui.CoolTakePhotoActivity.class));
        assertTrue(((TextView) offline.findViewById(R.id.tv_dfu_version)).getText().toString().contains("31"));
        assertEquals(offline.getString(R.string.no_connect),
                ((TextView) offline.findViewById(R.id.tv_cool_title).findViewById(R.id.center)).getText().toString());
    }

    @Test
    public void unbindForgetsTheBand() {
        BoundBand b = BoundBand.logIn("13900000102");
        // a band without find phone: the grid offers what the band's function table holds
        b.band.functionTable().findPhone = false;
        // Reads the function table again, so the change reaches the app before the hub builds its
        // grid.
        BLEManager.getFunctionTables();
        TestApp.idle(50);
        BraceletSetActivtiy hub = b.openHub();
        // Labels are collected only from the grid's laid-out child views.
        java.util.List<String> grid = BoundBand.gridLabels(hub);
        assertTrue(grid.contains(hub.getString(R.string.alarm_remind)));
        assertFalse(grid.contains(hub.getString(R.string.cool_find_phone)));
        BoundBand.clickGrid(hub, R.string.cool_unbind_device);
        BoundBand.clickDialog(R.string.yes);
        TestApp.waitFor(hub::isFinishing);
        assertFalse(b.band.isBound());
        assertFalse(BLEManager.isBind());
        // The default "x" tells a stored empty value apart from a missing key, so the key must
        // hold "".
        assertEquals("", SpUtils.getValue("BING_DEVICE_KEY", "x"));
    }
}
