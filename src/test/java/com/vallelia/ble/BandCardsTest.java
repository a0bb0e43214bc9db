/*
 * Two tests drive the band SDK only through the app's presenter cards, with a StandInBand in place
 * of the hardware, while TestApp pumps the main looper and callbacks set atomic flags or counters.
 * The first test scans, connects, binds, syncs a health file into the database, sends a long-sit
 * setting and pauses a sport run from the band side. The second checks how the sync card reacts to
 * link drops and to a run stalled past its limit. Each step waits on its flag and then removes its
 * callback, so later steps see no stale listener.
 */
package com.vallelia.ble;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.garmevio.odmframework.BusImpl;
import com.garmevio.odmframework.callback.BaseCallback;
import com.garmevio.odmframework.dao.DatabaseManager;
import com.garmevio.odmframework.device.bean.AGException;
import com.garmevio.odmframework.presenter.DeviceBindPresenterCard;
import com.garmevio.odmframework.presenter.DeviceConfigPresenterCard;
import com.garmevio.odmframework.presenter.DeviceSynchPresenterCard;
import com.solmeza.multi.entity.BleDevice;
import com.vallelia.ble.protocol.model.DeviceNoticeAppExchangeDataPauseAppReplyData;
import com.vallelia.ble.protocol.model.LongSit;
import com.vallelia.dongha_ls.TestApp;
import com.vallelia.dongha_ls.modules.devicebind.BoundBand;
import com.vallelia.dongha_ls.modules.home.HomeRun;
import com.vallelia.dongha_ls.modules.sport.callback.ISportStartCallBack;
import com.vallelia.dongha_ls.presentercards.SportBandPresenter;
import com.vallelia.standin.band.StandInBand;

import java.io.StringReader;
import java.time.Duration;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The band SDK through the app's own presenter cards, against the band stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class BandCardsTest {

    static {
        TestApp.hosts();
    }

    @Test
    public void theCardsScanBindSyncSetAndHearTheBand() {
        BoundBand.bluetooth(true);
        StandInBand band = TestApp.band();
        // health.json supplies the day whose steps, sleep minutes and resting heart rate are
        // asserted after the sync.
        band.loadHealthData(getClass().getResourceAsStream("/band/health.json"));
        TestApp.logIn("13800000841", "secret123");

        DeviceBindPresenterCard bind = card(DeviceBindPresenterCard.class);
        AtomicReference<BleDevice> found = new AtomicReference<>();
        AtomicBoolean connected = new AtomicBoolean();
        AtomicBoolean bound = new AtomicBoolean();
        bind.setScanCallback(new DeviceBindPresenterCard.IScanCallBack() {
            @Override
            public void onFind(BleDevice device) {
                found.set(device);
            }

            @Override
            public void onFinish() {
            }
        });
        bind.startScan(TestApp.BAND_NAME, false, false);
        TestApp.waitFor(() -> found.get() != null);
        // The scan callback is dropped once a device is found, so later finds no longer overwrite
        // the reference.
        bind.removeScanCallback();
        assertEquals(TestApp.BAND_MAC, found.get().mDeviceAddress);
        bind.connect(found.get().mDeviceAddress, true, new DeviceBindPresenterCard.IConnctCallBack() {
            @Override
            public void connectSuccess() {
                connected.set(true);
            }

            @Override
            public void connectFaild() {
            }
        });
        TestApp.waitFor(connected::get);
        // setiBindCallBack returns the card, so the bind command is sent in the same chain only
        // after the listener is in place.
        bind.setiBindCallBack(new DeviceBindPresenterCard.IBindCallBack() {
            @Override
            public void bindSuccess() {
                bound.set(true);
            }

            @Override
            public void bindFaild() {
            }
        }).sendBindCmd();
        TestApp.waitFor(bound::get);
        bind.removeCallBack();
        assertTrue(band.isBound() && BLEManager.isBind());

        AtomicBoolean synced = new AtomicBoolean();
        DeviceSynchPresenterCard.ISynchDeviceCallback syncCallback = new DeviceSynchPresenterCard.ISynchDeviceCallback() {
            @Override
            public void synchStart() {
            }

            @Override
            public void synchSuccess() {
                synced.set(true);
            }

            @Override
            public void synchFaild() {
            }

            @Override
            public void synchProgress(int progress) {
            }
        };
        DeviceSynchPresenterCard sync = card(DeviceSynchPresenterCard.class).setiSynchDeviceCallback(syncCallback);
        sync.startSynch();
        TestApp.waitFor(synced::get);
        sync.removeiSynchDeviceCallback(syncCallback);
        DatabaseManager db = DatabaseManager.getInstance();
        assertEquals(8000, db.getSportDomain(20240520).getSteps());
        assertEquals(450, db.getSleepDomain(20240520).getTotalMinutes());
        assertEquals(62, db.getHeartRateDomain(20240520).getSilentHeartRate());

        AtomicBoolean set = new AtomicBoolean();
        card(DeviceConfigPresenterCard.class).setDonghaLongsit(9, 0, 18, 30, true, new boolean[7], 45, new BaseCallback() {
            @Override
            public void success(Object o) {
                set.set(true);
            }

            @Override
            public void error(AGException e) {
            }
        });
        TestApp.waitFor(set::get);
        LongSit held = (LongSit) band.getSetting("LongSit");
        assertEquals(9, held.getStartHour());
        assertEquals(18, held.getEndHour());
        assertEquals(45, held.getInterval());

        SportBandPresenter sport = card(SportBandPresenter.class);
        AtomicBoolean running = new AtomicBoolean();
        AtomicBoolean pausedOnBand = new AtomicBoolean();
        sport.setSportRunCallBack(new SportBandPresenter.ISportRunCallBack() {
            @Override
            public void sportStop(boolean isDevice) {
            }

            @Override
            public void sportPause(boolean isDevice) {
                pausedOnBand.set(isDevice);
            }

            @Override
            public void sportResume(boolean isDevice) {
            }

            @Override
            public void sportRunning() {
            }
        });
        // The finally block clears the run callback and destroys the sport run even when a wait
        // times out or an assertion fails.
        try {
            sport.startRun(1, 0, 0, new ISportStartCallBack() {
                @Override
                public void prepareRecording() {
                }

                @Override
                public void startRecording() {
                    running.set(true);
                }

                @Override
                public void stopRecording() {
                }
            });
            TestApp.waitFor(running::get);
            assertTrue(band.pauseSport());
            TestApp.waitFor(pausedOnBand::get);
            assertEquals(0, ((DeviceNoticeAppExchangeDataPauseAppReplyData)
                    band.getSetting("ReplyDeviceNoticeAppExchangeDataPause")).err_code);
        } finally {
            sport.setSportRunCallBack(null);
            sport.detorySport();
        }
    }

    @Test
    public void theSyncCardIgnoresIdleDropsReconnectsAfterEachDropAndEndsAStalledRun() {
        // bindBand leaves the band connected, bound and saved as the user's device, so this test
        // skips the scan and bind steps.
        StandInBand band = TestApp.bindBand();
        band.loadHealthData(new StringReader(HomeRun.dayJson(8123, 5640, 321)));
        AtomicInteger started = new AtomicInteger();
        AtomicInteger synced = new AtomicInteger();
        AtomicInteger failed = new AtomicInteger();
        DeviceSynchPresenterCard.ISynchDeviceCallback screen = new DeviceSynchPresenterCard.ISynchDeviceCallback() {
            @Override
            public void synchStart() {
                started.incrementAndGet();
            }

            @Override
            public void synchSuccess() {
                synced.incrementAndGet();
            }

            @Override
            public void synchFaild() {
                failed.incrementAndGet();
            }

            @Override
            public void synchProgress(int progress) {
            }
        };
        DeviceSynchPresenterCard sync = card(DeviceSynchPresenterCard.class).setiSynchDeviceCallback(screen);

        // The band drops out of a run, which fails; back and idle, it drops again: no second failure.
        sync.startSynch();
        // Dropping the link right after startSynch fails that run, which gives exactly one
        // synchFaild.
        BLEManager.disConnect();
        TestApp.idle(300);
        assertEquals(1, failed.get());
        // After a reconnect and an idle period, the second drop comes with no run in progress, so
        // failed must stay at 1.
        BLEManager.autoConnect();
        TestApp.idle(300);
        BLEManager.disConnect();
        TestApp.idle(300);
        assertEquals("a link drop while idle reported a failed sync", 1, failed.get());

        // A sync reconnects the band first, after this drop and after the next one too.
        sync.startSynch();
        TestApp.waitFor(() -> synced.get() == 1);
        BLEManager.disConnect();
        // startSynch right after a drop must bring the link back itself: 300 ms later isConnected
        // must be true, and the run then ends as the second success.
        sync.startSynch();
        TestApp.idle(300);
        assertTrue("a sync after a second drop did not reconnect the band", BLEManager.isConnected());
        TestApp.waitFor(() -> synced.get() == 2);

        // With no screen listening, a run whose band goes out of reach ends at its 50 s limit, so
        // the next sync runs once the band is back.
        sync.removeiSynchDeviceCallback(screen);
        // The screen is removed first, so this run has no listener; bandAway takes the band out of
        // reach, and idleFor moves the looper clock 51 s at once without real waiting.
        sync.startSynch();
        HomeRun.bandAway();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(51));
        // The band is handed back to the SDK and reconnected before the next sync.
        BLEManager.setBandLink(band);
        BLEManager.autoConnect();
        TestApp.idle(300);
        sync.setiSynchDeviceCallback(screen).startSynch();
        // The count reaches 4 from the three earlier startSynch calls made with the screen
        // attached plus this one; if the stalled run had not ended, this call would be refused and
        // the count would stay at 3.
        assertEquals("a sync after a stalled run was refused as already syncing", 4, started.get());
        TestApp.waitFor(() -> synced.get() == 3);
        sync.removeiSynchDeviceCallback(screen);
    }

    private static <T> T card(Class<T> type) {
        // Class.cast checks the bus's presenter against the requested type right here, not at the
        // caller.
        return type.cast(BusImpl.getInstance().createPresenter(type.getName()));
    }
}
