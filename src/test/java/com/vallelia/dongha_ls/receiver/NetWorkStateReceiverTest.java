/*
 * Checks that the network's return makes the app upload what was kept while offline (synced health
 * data, an unsent band setting, a saved workout and the device log) and tell the home screen once.
 * The first test goes offline, fills the local stores through Background, drains the
 * started-service queue, then goes online and expects exactly the two upload services. Robolectric
 * only records service starts, so each IntentService is run by hand before polling for all uploads
 * to finish. The second test runs the upload with no user logged in and checks the rows stay local
 * while the home broadcast still arrives.
 */
package com.vallelia.dongha_ls.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;

import com.garmevio.odmframework.dao.DatabaseManager;
import com.garmevio.odmframework.domain.DeviceConfigDomain;
import com.garmevio.odmframework.service.UploadServerDataService;
import com.vallelia.dongha_ls.TestApp;
import com.vallelia.dongha_ls.modules.sport.service.UpLoadSportResultService;
import com.vallelia.dongha_ls.util.DeviceLogUploader;
import com.vallelia.library.utils.SpUtils;
import com.vallelia.standin.band.StandInBand;
import com.vallelia.standin.server.ServerStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Collections;
import java.util.concurrent.atomic.AtomicInteger;

@RunWith(RobolectricTestRunner.class)
public class NetWorkStateReceiverTest {

    static {
        TestApp.hosts();
    }

    @Test
    public void whenTheNetworkReturnsTheUnsyncedDataIsUploaded() {
        // A logged-in user is needed for the server to accept the records.
        TestApp.logIn("13800130001", "secret123");
        StandInBand band = TestApp.bindBand();
        // The network goes off before the sync so nothing is uploaded while the data is written
        // locally.
        Background.network(false);
        Background.syncHealth(band);
        // A band setting kept on the phone and not yet sent to the server.
        DatabaseManager db = DatabaseManager.getInstance();
        DeviceConfigDomain config = db.getDeviceConfig();
        // Upload 0 marks the setting as unsent; the wait below expects it to turn 1.
        config.setUpload(0);
        db.saveDeviceConfig(config);
        Background.saveWorkout();
        // The bind record made offline waits in the saved device log.
        new DeviceLogUploader().uploadDeviceInfo();
        // The device log is non-empty once the offline bind record has been saved.
        TestApp.waitFor(() -> !"".equals(SpUtils.getValue("save_device_log", "")));
        // Services started so far are dropped, so the check after the network returns sees only
        // what the broadcast started.
        Background.startedServices();
        AtomicInteger done = new AtomicInteger();
        // Counts the local SYN_UPLOAD_SERVER_SUCCESS_ACTION broadcasts; exactly one is expected.
        BroadcastReceiver home = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                done.incrementAndGet();
            }
        };
        LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication())
                .registerReceiver(home, new IntentFilter("SYN_UPLOAD_SERVER_SUCCESS_ACTION"));

        Background.network(true);
        // Exactly these two services, in this order, follow the network's return.
        assertEquals(Arrays.asList(UploadServerDataService.class.getName(), UpLoadSportResultService.class.getName()),
                Background.startedServices());
        Background.run(UploadServerDataService.class);
        Background.run(UpLoadSportResultService.class);
        // All four conditions are polled together: one home broadcast, the setting uploaded, no
        // unsent workouts and an emptied device log.
        TestApp.waitFor(() -> done.get() == 1 && db.getDeviceConfig().getUpload() == 1
                && db.getUnuploadedSportHistoryDetails().isEmpty()
                && "".equals(SpUtils.getValue("save_device_log", "")));
        // Unregistered so the counter does not outlive this test.
        LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication()).unregisterReceiver(home);

        ServerStore store = TestApp.hosts().store();
        String userId = store.userId("13800130001");
        // One record of each kind reached the server for this user.
        assertEquals(1, store.steps(userId).size());
        assertEquals(1, store.sleeps(userId).size());
        assertEquals(1, store.heartRates(userId).size());
        assertNotNull(store.deviceConfig(userId));
        assertEquals(1, store.sportHistory(userId).size());
        assertTrue(store.devices().toString().contains(TestApp.BAND_MAC));
        // The local health rows are deleted once uploaded.
        assertTrue(db.getSportDomains().isEmpty() && db.getSleepDomains().isEmpty() && db.getHeartRateDomains().isEmpty());

        // Another broadcast while still online starts no second upload.
        Background.network(true);
        // The queue was drained by the call above, so an empty list means this broadcast started
        // nothing.
        assertEquals(Collections.emptyList(), Background.startedServices());
    }

    @Test
    public void aRefusedUploadKeepsTheRowsForNextTimeAndStillTellsHome() {
        // Nobody is logged in, so the server refuses the records.
        Background.syncHealth(TestApp.bindBand());
        AtomicInteger done = new AtomicInteger();
        BroadcastReceiver home = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                done.incrementAndGet();
            }
        };
        LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication())
                .registerReceiver(home, new IntentFilter("SYN_UPLOAD_SERVER_SUCCESS_ACTION"));
        // The service is run directly, with no change of network.
        Background.run(UploadServerDataService.class);
        TestApp.waitFor(() -> done.get() == 1);
        LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication()).unregisterReceiver(home);
        DatabaseManager db = DatabaseManager.getInstance();
        // Each kind still has its one row, kept for the next upload.
        assertEquals(1, db.getSportDomains().size());
        assertEquals(1, db.getSleepDomains().size());
        assertEquals(1, db.getHeartRateDomains().size());
    }
}
