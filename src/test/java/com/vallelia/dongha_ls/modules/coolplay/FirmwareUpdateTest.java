/*
 * Follows a firmware upgrade from the server's offer through download, the two update screens and
 * install on the band, and checks the upgrade step records the server receives. offerFirmware
 * publishes the firmware, logs in, binds a band and opens the Cool tab, which starts the version
 * check; the tab's red badge then shows that the download finished. update walks both firmware
 * screens until the state text reads success. The three tests cover a full run, step reports
 * cached while the server is stopped and sent on the next main screen start, and a download quota
 * of zero.
 */
package com.vallelia.dongha_ls.modules.coolplay;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.garmevio.odmframework.dao.DatabaseManager;
import com.google.gson.JsonObject;
import com.vallelia.ble.BLEManager;
import com.vallelia.dongha_ls.R;
import com.vallelia.dongha_ls.TestApp;
import com.vallelia.dongha_ls.modules.MainActivity;
import com.vallelia.dongha_ls.modules.coolplay.ui.CoolDfuDesActivity;
import com.vallelia.dongha_ls.modules.coolplay.ui.CoolDfuUpdateActivity;
import com.vallelia.dongha_ls.util.DfuFileStorage;
import com.vallelia.library.utils.SpUtils;
import com.vallelia.standin.band.StandInBand;
import com.vallelia.standin.server.StandInServer;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FirmwareUpdateTest {

    static {
        TestApp.hosts();
    }

    /**
     * All three fields are set by offerFirmware, which every test calls first; update and the
     * assertions read them afterwards.
     */
    private Activity main;
    private StandInBand band;
    private View coolTab;

    /**
     * Offers version 5 for bands of this device id, logs in with such a band bound (at version 1)
     * and opens the Cool tab, which looks for a newer firmware.
     */
    private byte[] offerFirmware(String phone, int deviceId) {
        // Each byte is (i * 31 + deviceId) cast to byte, so every device id gets different
        // content. For 7301, byte 0 is 7301 mod 256 = 133, which is -123 as a signed byte, and
        // byte 1 is 7332 mod 256 = 164, which is -92. A byte-for-byte comparison can therefore
        // catch a truncated or mixed-up download.
        byte[] firmware = new byte[40000];
        for (int i = 0; i < firmware.length; i++) {
            firmware[i] = (byte) (i * 31 + deviceId);
        }
        // The offer is keyed by the device id as a string and carries version 5, the payload and
        // an HTML release note.
        TestApp.hosts().store().setLatestFirmware(String.valueOf(deviceId), 5, firmware, "<p>Faster sync</p>");
        // AppInitHelper makes the app's folders once per JVM; a later test's app has new ones
        assertTrue(DfuFileStorage.getDirectory().isDirectory() || DfuFileStorage.getDirectory().mkdirs());
        main = TestApp.logIn(phone, "secret123");
        band = CoolRun.bindBand(deviceId);
        // This is the version the band reports once flashed; the first test expects it back from
        // basicInfo and from the stored device record.
        band.setNextFirmwareVersion(5);
        coolTab = CoolRun.coolTab(main).getView();
        return firmware;
    }

    /** The firmware screens, as the settings hub's firmware row opens them, through a finished update. */
    private CoolDfuUpdateActivity update() {
        CoolDfuDesActivity des = Robolectric.buildActivity(CoolDfuDesActivity.class,
                new Intent(main, CoolDfuDesActivity.class)).setup().get();
        // The expected text ends in a full-width exclamation mark and must match exactly.
        assertEquals("New version 5！", ((TextView) des.findViewById(R.id.tv_new_version)).getText().toString());
        des.findViewById(R.id.tv_dfu_up).performClick();
        CoolDfuUpdateActivity update = CoolRun.follow(des, CoolDfuUpdateActivity.class);
        TextView state = update.findViewById(R.id.tv_device_state);
        // Polls until the state label shows the success string, which is the point where the
        // update has finished.
        TestApp.waitFor(() -> update.getString(R.string.device_dfu_state_success).equals(state.getText().toString()));
        return update;
    }

    /** The steps of the upgrade records the server keeps for bands of this device id, sorted. */
    private static List<String> steps(int deviceId) {
        List<String> steps = new ArrayList<>();
        // The server's record list is shared by every band, so records are filtered by device id
        // to keep other tests' bands out. Sorting makes the order independent of arrival, and the
        // single-digit names recordStep1 to recordStep4 sort in numeric order.
        for (JsonObject record : TestApp.hosts().store().dfuRecords()) {
            if (record.get("deviceId").getAsString().equals(String.valueOf(deviceId))) {
                steps.add(record.get("step").getAsString());
            }
        }
        Collections.sort(steps);
        return steps;
    }

    @Test
    public void newerFirmwareIsDownloadedAndInstalled() throws Exception {
        byte[] firmware = offerFirmware("13800010301", 7301);
        TestApp.waitFor(() -> coolTab.findViewById(R.id.iv_cool_red).getVisibility() == View.VISIBLE);
        // The app keeps the downloaded file's path under DFU_FILE_PATH. The file's bytes must
        // equal the offered firmware.
        File downloaded = new File((String) SpUtils.getValue("DFU_FILE_PATH", ""));
        assertArrayEquals(firmware, Files.readAllBytes(downloaded.toPath()));
        // Right after the download only step 1 has been reported; steps 2 to 4 come during the
        // update.
        assertEquals("[recordStep1]", steps(7301).toString());

        CoolDfuUpdateActivity update = update();
        TestApp.waitFor(() -> steps(7301).size() == 4);
        assertEquals("[recordStep1, recordStep2, recordStep3, recordStep4]", steps(7301).toString());
        // After a successful update the badge is hidden and the downloaded file is deleted.
        assertEquals(View.INVISIBLE, coolTab.findViewById(R.id.iv_cool_red).getVisibility());
        assertFalse(downloaded.exists());

        // "done" reconnects the band, which now reports the new version
        update.findViewById(R.id.tv_dfu_state_clcik).performClick();
        // Waits for the reconnect started by "done"; basicInfo then asks the band for its current
        // version, and the stored device record must show 5 as well.
        TestApp.waitFor(BLEManager::isConnected);
        assertEquals(5, CoolRun.basicInfo().firmwareVersion);
        assertEquals(5, DatabaseManager.getInstance().getDeviceDomain().getFirmwareVersion());
    }

    @Test
    public void stepReportsThatFailedAreSentOnTheNextStart() {
        offerFirmware("13800010302", 7302);
        TestApp.waitFor(() -> coolTab.findViewById(R.id.iv_cool_red).getVisibility() == View.VISIBLE);

        StandInServer server = TestApp.hosts();
        // The port is kept so the server comes back on the same one; restarting it in finally
        // keeps it from staying down after a failure.
        int port = server.port();
        server.stop();
        try {
            update();
            // An empty string means nothing has been cached yet, so this waits until the failed
            // success/fail report has been written.
            TestApp.waitFor(() -> !"".equals(SpUtils.getValue("update_ota_success_failed_list", "")));
        } finally {
            server.start(port);
        }
        // Only step 1 reached the server, because it was sent during the download, before the
        // server was stopped.
        assertEquals("[recordStep1]", steps(7302).toString());

        // the next start of the main screen sends what is cached, and the cache empties
        Robolectric.buildActivity(MainActivity.class).setup();
        // Building MainActivity again counts as the next start and triggers the resend of the
        // cached reports.
        TestApp.waitFor(() -> steps(7302).size() == 4);
        assertEquals("[recordStep1, recordStep2, recordStep3, recordStep4]", steps(7302).toString());
        // "[]" is an empty list written back after sending, which differs from "", meaning never
        // written; the other two failure lists must also hold no entries.
        TestApp.waitFor(() -> "[]".equals(SpUtils.getValue("update_ota_success_failed_list", "")));
        assertEquals("[]", SpUtils.getValue("update_prepare_ota_failed_list", ""));
        assertEquals("[]", SpUtils.getValue("update_have_progress_failed_list", ""));
    }

    @Test
    public void nothingIsDownloadedWhenTheQuotaIsUsedUp() {
        // A quota of zero makes the server refuse downloads. The finally block sets it back so the
        // shared store is not left at zero for later tests.
        TestApp.hosts().store().setFirmwareDownloadQuota(0);
        try {
            offerFirmware("13800010303", 7303);
            // Nothing should happen here, so there is no condition to poll for; the fixed idle
            // gives the version check time to run.
            TestApp.idle(3000);
        } finally {
            TestApp.hosts().store().setFirmwareDownloadQuota(-1);
        }
        assertEquals(View.INVISIBLE, coolTab.findViewById(R.id.iv_cool_red).getVisibility());
        assertEquals("", SpUtils.getValue("DFU_FILE_PATH", ""));
        // No step records exist at all, not even step 1.
        assertEquals("[]", steps(7303).toString());
    }
}
